package com.galnetra.S3DApi;

/**
 * Eye positions in the detection frame, filled by S3DParamJni.nativeGetEyeInfo. -1 for both
 * coordinates of the left eye means no face was found.
 */
public class EyeInfo {
    public int lx = -1;
    public int ly = -1;
    public int rx = -1;
    public int ry = -1;

    public int getLx() {
        return lx;
    }

    public int getLy() {
        return ly;
    }
}
