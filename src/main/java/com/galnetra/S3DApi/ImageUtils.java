package com.galnetra.S3DApi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Bitmap files of the render-type check, kept in 3dtemp/ on external storage. */
class ImageUtils {
    private static final String TAG = "ImageUtils";

    /** The bitmap of an image file, or null when there is none. */
    static Bitmap getBitmap(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Saves a snapshot of the RGBW test clip as 3dtemp/name (PNG). Returns true when the file was
     * written and the snapshot shows the clip, i.e. it is not one flat colour (a frame taken before
     * the video reached the surface).
     */
    static boolean saveRGBWBitmap(Bitmap bitmap, String name) {
        if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return false;
        }
        File dir = new File(Environment.getExternalStorageDirectory(), "3dtemp");
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e(TAG, "can not make " + dir);
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                return false;
            }
        } catch (IOException e) {
            Log.e(TAG, "save " + name + " failed: " + e);
            return false;
        }
        int first = bitmap.getPixel(0, 0);
        int stepX = Math.max(1, bitmap.getWidth() / 16);
        int stepY = Math.max(1, bitmap.getHeight() / 16);
        for (int y = 0; y < bitmap.getHeight(); y += stepY) {
            for (int x = 0; x < bitmap.getWidth(); x += stepX) {
                if (bitmap.getPixel(x, y) != first) {
                    return true;
                }
            }
        }
        return false;
    }
}
