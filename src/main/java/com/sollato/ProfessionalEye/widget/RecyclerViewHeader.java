package com.sollato.ProfessionalEye.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A header laid over the top of a RecyclerView (both in one FrameLayout, the header after the list):
 * once attached, the list starts below the header and the header scrolls away with the list.
 */
public class RecyclerViewHeader extends LinearLayout {
    private int scrolled;

    public RecyclerViewHeader(Context context) {
        this(context, null);
    }

    public RecyclerViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Call after the list has its layout manager and adapter. */
    public void attachTo(final RecyclerView recyclerView) {
        recyclerView.setClipToPadding(false);
        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int height = bottom - top;
                if (recyclerView.getPaddingTop() != height) {
                    recyclerView.setPadding(recyclerView.getPaddingLeft(), height,
                            recyclerView.getPaddingRight(), recyclerView.getPaddingBottom());
                    // Rows laid out before the header had its height start again below it.
                    if (scrolled == 0) {
                        recyclerView.scrollToPosition(0);
                    }
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                scrolled = Math.max(0, scrolled + dy);
                setTranslationY(-scrolled);
            }
        });
    }
}
