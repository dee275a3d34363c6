/*
 * Stand-in for the slide-to-delete library's DPIUtil (com.lw.leftslidelib), which no package
 * registry serves. Own code: the members the app calls.
 */
package com.lw.leftslidelib;

import android.content.Context;

/**
 * dp to px. The one-argument form uses the density set once with setDensity.
 */
public class DPIUtil {
    private static float density = 1f;

    public static void setDensity(float density) {
        DPIUtil.density = density;
    }

    public static int dip2px(float dp) {
        return (int) (dp * density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
