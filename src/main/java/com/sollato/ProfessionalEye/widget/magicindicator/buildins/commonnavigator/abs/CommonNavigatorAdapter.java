package com.sollato.ProfessionalEye.widget.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * What a CommonNavigator shows: the number of tabs, a title view for each, and the indicator.
 */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
