/*
 * Routes app logging through Android's Log behind one switch.
 */
package com.sollato.ProfessionalEye.util;

import android.util.Log;

/**
 * App log: writes through android.util.Log only while isLogEnable is set.
 */
public class TLog {
    /**
     * Public and mutable, so any caller can turn logging off for the whole app.
     */
    public static boolean isLogEnable = true;
    private static final String TAG = "ProfessionalEye";

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        // String.valueOf turns a null message into the text "null".
        if (isLogEnable) Log.e(tag, String.valueOf(msg));
    }

    public static void v(String tag, String msg) {
        if (isLogEnable) Log.v(tag, String.valueOf(msg));
    }
}
