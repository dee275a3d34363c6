/*
 * Forwards each scroll position change, with the new and old offsets and the view's context, to at
 * most one listener. A new listener replaces the old one, and null stops the reports.
 */
package com.sollato.ProfessionalEye.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports every scroll change to its listener.
 */
public class RcyScrollView extends ScrollView {

    public interface ScrollViewListener {
        void onScrollChanged(Context context, int x, int y, int oldx, int oldy);
    }

    private ScrollViewListener scrollViewListener;

    public RcyScrollView(Context context) {
        super(context);
    }

    public RcyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RcyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // x and y are the new scroll offsets in pixels and oldx and oldy the previous ones, so y -
        // oldy is this step's vertical distance.
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(getContext(), x, y, oldx, oldy);
        }
    }
}
