/*
 * Stand-in for the slide-to-delete library's LeftSlideView (com.lw.leftslidelib), which no package
 * registry serves. Own code: the members the app calls.
 */
package com.lw.leftslidelib;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row whose content fills the row and slides left to show a menu (e.g. a delete button) on
 * its right. Let go past half the menu's width it opens, otherwise it closes; each change is
 * reported to the OnDelViewStatusChangeLister. Scrolling the list closes an open row.
 */
public class LeftSlideView extends HorizontalScrollView {
    public interface OnDelViewStatusChangeLister {
        void onStatusChange(boolean openOrClose);
    }

    private final LinearLayout container;
    private View contentView;
    private View menuView;
    private OnDelViewStatusChangeLister lister;
    private boolean open;

    public LeftSlideView(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void addContentView(View view) {
        contentView = view;
        container.addView(view, 0, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void addMenuView(View view) {
        menuView = view;
        container.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (open && dy != 0) resetDelStatus();
            }
        });
    }

    public void setStatusChangeLister(OnDelViewStatusChangeLister lister) {
        this.lister = lister;
    }

    /** Slides the row closed. */
    public void resetDelStatus() {
        smoothScrollTo(0, 0);
        setOpen(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The content is as wide as the row; the menu lies beyond it.
        if (contentView != null) {
            contentView.getLayoutParams().width = MeasureSpec.getSize(widthMeasureSpec);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        int action = ev.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && menuView != null) {
            int menuWidth = menuView.getWidth();
            if (getScrollX() >= menuWidth / 2 && menuWidth > 0) {
                smoothScrollTo(menuWidth, 0);
                setOpen(true);
            } else {
                smoothScrollTo(0, 0);
                setOpen(false);
            }
            return true;
        }
        return handled;
    }

    private void setOpen(boolean open) {
        if (this.open != open) {
            this.open = open;
            if (lister != null) lister.onStatusChange(open);
        }
    }
}
