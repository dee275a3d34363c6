/*
 * Adds a clear icon to an edit field, shown at the end only while the field has focus and holds
 * text. Text changes and focus changes both call updateClearIcon, which recomputes whether the
 * icon shows, and a touch released over the icon empties the field, which in turn hides the icon
 * through the text watcher. setShakeAnimation runs a short sideways shake that the field's caller
 * starts.
 */
package com.sollato.ProfessionalEye.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.sollato.ProfessionalEye.R;

/**
 * An input field with a clear icon at its end while it is focused and holds text (tapping the
 * icon empties it), and a shake to point at a wrong entry.
 */
public class ClearWriteEditText extends AppCompatEditText {
    /**
     * Loaded once in init; its bounds are set there because setCompoundDrawables draws with the
     * drawable's own bounds.
     */
    private Drawable clearDrawable;

    public ClearWriteEditText(Context context) {
        super(context);
        init();
    }

    public ClearWriteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearWriteEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        clearDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_edit_clear);
        // Without bounds the icon would have zero size and not be drawn.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Sets the icon for text already in the field when it is created.
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Runs after super so hasFocus() already reports the new focus state.
        updateClearIcon();
    }

    private void updateClearIcon() {
        // Skips calls that arrive before init has loaded the icon.
        if (clearDrawable == null) return;
        Drawable[] d = getCompoundDrawables();
        boolean show = hasFocus() && getText() != null && getText().length() > 0;
        // Only the right-hand slot changes; the left, top and bottom drawables the field already
        // has are kept.
        setCompoundDrawables(d[0], d[1], show ? clearDrawable : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A release counts as a tap on the icon when the icon is shown and x falls within the
        // icon's width inside the right padding: width 600, padding 20 and icon 48 give x at or
        // past 532.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth()) {
            // Clearing the text fires onTextChanged, which hides the icon again; returning true
            // keeps the release from also reaching the field as a normal tap.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    /** Shakes the field sideways a few times. */
    public void setShakeAnimation() {
        // Moves the view between 0 and 10 px to the right; CycleInterpolator(5) runs that motion
        // as 5 sine cycles, swinging both ways, over 1000 ms, about 200 ms a cycle.
        TranslateAnimation shake = new TranslateAnimation(0, 10, 0, 0);
        shake.setInterpolator(new CycleInterpolator(5));
        shake.setDuration(1000);
        startAnimation(shake);
    }
}
