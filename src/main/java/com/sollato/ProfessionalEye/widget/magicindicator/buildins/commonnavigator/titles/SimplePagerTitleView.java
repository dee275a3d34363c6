/*
 * A single-line, centred text tab whose colour flips between two values on select and deselect.
 * onLeave and onEnter do nothing here and are left for subclasses such as
 * ScaleTransitionPagerTitleView to override.
 */
package com.sollato.ProfessionalEye.widget.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.sollato.ProfessionalEye.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A tab title in one colour when selected and another when not.
 */
public class SimplePagerTitleView extends TextView implements IPagerTitleView {
    /**
     * Stays 0 until setSelectedColor is called, and is only applied by onSelected.
     */
    protected int mSelectedColor;
    protected int mNormalColor;

    public SimplePagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
        // Applied at once, so a tab looks unselected before any callback arrives.
        setTextColor(normalColor);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent) {
    }
}
