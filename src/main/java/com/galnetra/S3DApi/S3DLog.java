package com.galnetra.S3DApi;

import android.util.Log;

/** Log lines of the S3D library under one tag. */
class S3DLog {
    private static final String TAG = "S3DApi";

    static void i(String msg) {
        Log.i(TAG, msg);
    }

    static void d(String msg) {
        Log.d(TAG, msg);
    }

    static void e(String msg) {
        Log.e(TAG, msg);
    }
}
