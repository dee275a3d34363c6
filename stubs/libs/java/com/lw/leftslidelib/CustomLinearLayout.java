/*
 * Stand-in for the slide-to-delete library's CustomLinearLayout (com.lw.leftslidelib), which no
 * package registry serves. Own code: the members the app calls.
 */
package com.lw.leftslidelib;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * A LinearLayout that reports where each touch starts (screen coordinates) before its children
 * get it, so an open row can be closed by a touch elsewhere.
 */
public class CustomLinearLayout extends LinearLayout {
    public interface OnTouchListener {
        void doTouch(Point point);
    }

    private OnTouchListener listener;

    public CustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchListener(OnTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && listener != null) {
            listener.doTouch(new Point((int) ev.getRawX(), (int) ev.getRawY()));
        }
        return super.dispatchTouchEvent(ev);
    }
}
