/*
 * Returns the screen width in pixels from the context's display metrics.
 */
package com.sollato.ProfessionalEye.help;

import android.content.Context;

/**
 * Screen measures.
 */
public class QMUIDisplayHelper {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
