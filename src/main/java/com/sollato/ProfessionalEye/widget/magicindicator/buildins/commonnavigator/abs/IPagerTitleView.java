package com.sollato.ProfessionalEye.widget.magicindicator.buildins.commonnavigator.abs;

/**
 * A tab title. Must be a View.
 */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** The page of this tab goes away: 0 fully shown .. 1 fully gone. */
    void onLeave(int index, int totalCount, float leavePercent);

    /** The page of this tab comes in: 0 not shown .. 1 fully shown. */
    void onEnter(int index, int totalCount, float enterPercent);
}
