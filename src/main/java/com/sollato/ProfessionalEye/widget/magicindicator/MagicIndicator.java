/*
 * Hosts one CommonNavigator that fills the frame and relays the three page callbacks to it. Until
 * a navigator is set, those calls are ignored. setNavigator swaps the child view and then lets the
 * new navigator build its titles.
 */
package com.sollato.ProfessionalEye.widget.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.sollato.ProfessionalEye.widget.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * A tab strip holder: shows its navigator and hands page changes (from a ViewPager through
 * {@link ViewPagerHelper}, or from the screen itself) on to it.
 */
public class MagicIndicator extends FrameLayout {
    private CommonNavigator mNavigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mNavigator != null) {
            mNavigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        if (mNavigator != null) {
            mNavigator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (mNavigator != null) {
            mNavigator.onPageScrollStateChanged(state);
        }
    }

    public void setNavigator(CommonNavigator navigator) {
        // Setting the same navigator again keeps it as it is, with no rebuild.
        if (mNavigator == navigator) {
            return;
        }
        // The old navigator is removed even when null is passed, which leaves the frame empty.
        removeAllViews();
        mNavigator = navigator;
        if (navigator != null) {
            addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // Runs after addView, so the navigator builds its content once it is inside the frame.
            navigator.onAttachToMagicIndicator();
        }
    }
}
