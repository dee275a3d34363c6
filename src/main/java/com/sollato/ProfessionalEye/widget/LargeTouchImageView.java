package com.sollato.ProfessionalEye.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.TouchDelegate;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image button (a small back arrow) whose touch area reaches beyond its bounds: once laid out,
 * it asks its parent to hand it the touches of a margin around it.
 */
public class LargeTouchImageView extends AppCompatImageView {
    /** The extra touch margin on each side, in dp. */
    private static final int EXTRA_DP = 16;

    public LargeTouchImageView(Context context) {
        super(context);
    }

    public LargeTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LargeTouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getParent() instanceof View) {
            int extra = (int) (EXTRA_DP * getResources().getDisplayMetrics().density);
            Rect area = new Rect(left - extra, top - extra, right + extra, bottom + extra);
            ((View) getParent()).setTouchDelegate(new TouchDelegate(area, this));
        }
    }
}
