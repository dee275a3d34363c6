package com.sollato.ProfessionalEye.widget.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * The page animations a {@link Banner} can slide with.
 */
public final class Transformer {
    /** The plain slide: each page moves with the finger, undistorted. */
    public static final ViewPager.PageTransformer Default = new ViewPager.PageTransformer() {
        @Override
        public void transformPage(View page, float position) {
            page.setAlpha(1f);
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        }
    };

    private Transformer() {
    }
}
