/*
 * Builds a horizontal tab row from an adapter. init() makes a scroll view holding a title row with
 * an indicator layer stacked over it, fills both from the adapter and replays the current page.
 * Each layout records every title's bounds and hands them to the indicator, which places itself
 * from them. Page events arrive through MagicIndicator: onPageScrolled fades titles and moves the
 * indicator and scroll position, and onPageSelected marks the chosen title and remembers its
 * index. init() reads the adjust mode, so a later change only shows once setAdapter rebuilds.
 */
package com.sollato.ProfessionalEye.widget.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.sollato.ProfessionalEye.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.sollato.ProfessionalEye.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.sollato.ProfessionalEye.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tab titles from a {@link CommonNavigatorAdapter} with its indicator drawn over them.
 * In adjust mode the titles share the width equally; otherwise the row scrolls and keeps the
 * current title at the scroll pivot (a fraction of the visible width).
 */
public class CommonNavigator extends FrameLayout {
    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private FrameLayout mIndicatorContainer;
    private IPagerIndicator mIndicator;
    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    /**
     * Half the visible width by default, which keeps the current title centred.
     */
    private float mScrollPivotX = 0.5f;
    /**
     * Kept across rebuilds by init(), so the same tab stays chosen unless it lies past the new
     * title count.
     */
    private int mCurrentIndex;
    /**
     * Filled by onLayout and empty until the first layout, so scrollToTitle does nothing before
     * then.
     */
    private final List<Rect> mTitleBounds = new ArrayList<>();

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    public void setScrollPivotX(float scrollPivotX) {
        mScrollPivotX = scrollPivotX;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        // Before attachment mScrollView is null, so the adapter is only stored and
        // onAttachToMagicIndicator builds from it later.
        if (mScrollView != null) {
            init();
        }
    }

    /** Called by MagicIndicator.setNavigator: builds the titles and the indicator. */
    public void onAttachToMagicIndicator() {
        init();
    }

    private void init() {
        removeAllViews();
        mTitleBounds.clear();
        mScrollView = new HorizontalScrollView(getContext());
        mScrollView.setHorizontalScrollBarEnabled(false);
        // In adjust mode the content is stretched to the visible width, so weighted titles share
        // it. Otherwise it wraps the titles and can be wider than the screen.
        mScrollView.setFillViewport(mAdjustMode);
        addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        FrameLayout content = new FrameLayout(getContext());
        mScrollView.addView(content, new LayoutParams(mAdjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT));
        mTitleContainer = new LinearLayout(getContext());
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(mTitleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorContainer = new FrameLayout(getContext());
        // Added after the title row, so the indicator draws above the titles.
        content.addView(mIndicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        int count = mAdapter == null ? 0 : mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView titleView = mAdapter.getTitleView(getContext(), i);
            // Title views that aren't Views are skipped, so the row can hold fewer children than
            // the adapter's count.
            if (titleView instanceof View) {
                // Zero width with weight 1 splits the row equally in adjust mode: four titles in
                // 400 px get 100 px each.
                LinearLayout.LayoutParams lp = mAdjustMode
                        ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                        : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                mTitleContainer.addView((View) titleView, lp);
            }
        }
        mIndicator = mAdapter == null ? null : mAdapter.getIndicator(getContext());
        if (mIndicator instanceof View) {
            mIndicatorContainer.addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // A remembered index past a shorter new list resets to the first tab; with no titles it
        // becomes 0.
        if (mCurrentIndex >= count) {
            mCurrentIndex = 0;
        }
        // Replays the current page, so the titles and indicator show it without waiting for a
        // pager event.
        onPageSelected(mCurrentIndex);
        onPageScrolled(mCurrentIndex, 0, 0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mTitleContainer == null) {
            return;
        }
        // Recomputed on every layout, in the title row's coordinates, because title widths and
        // positions can change.
        mTitleBounds.clear();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View v = mTitleContainer.getChildAt(i);
            mTitleBounds.add(new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom()));
        }
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mTitleBounds);
            // Places the indicator again at the current tab with no offset, since it may only now
            // have bounds.
            mIndicator.onPageScrolled(mCurrentIndex, 0, 0);
        }
        scrollToTitle(mCurrentIndex, 0f);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mTitleContainer == null) {
            return;
        }
        int count = mTitleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            // Every child is a title view, because init() adds nothing else to the row.
            IPagerTitleView title = (IPagerTitleView) mTitleContainer.getChildAt(i);
            // With position 1 and offset 0.3, title 1 leaves by 0.3, title 2 enters by 0.3, and
            // every other title gets onLeave with 1, fully left.
            if (i == position) {
                title.onLeave(i, count, positionOffset);
            } else if (i == position + 1) {
                title.onEnter(i, count, positionOffset);
            } else {
                title.onLeave(i, count, 1f);
            }
        }
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        scrollToTitle(position, positionOffset);
    }

    public void onPageSelected(int position) {
        // Stored before the null check, so an index chosen before init() is applied when the
        // titles are built.
        mCurrentIndex = position;
        if (mTitleContainer == null) {
            return;
        }
        int count = mTitleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) mTitleContainer.getChildAt(i);
            if (i == position) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
    }

    /**
     * Scroll state changes have no effect on the titles or the indicator.
     */
    public void onPageScrollStateChanged(int state) {
    }

    /** Outside adjust mode, scrolls so the title at position (+ offset towards the next) sits at the pivot. */
    private void scrollToTitle(int position, float positionOffset) {
        if (mAdjustMode || mScrollView == null || mTitleBounds.isEmpty()) {
            return;
        }
        // Clamps the index into the recorded titles. next stops at the last title, so on that
        // title the offset has no effect.
        int current = Math.max(0, Math.min(position, mTitleBounds.size() - 1));
        int next = Math.min(current + 1, mTitleBounds.size() - 1);
        // Interpolates between the two centres: centres 50 and 150 with offset 0.4 give 90.
        float centerX = mTitleBounds.get(current).exactCenterX()
                + (mTitleBounds.get(next).exactCenterX() - mTitleBounds.get(current).exactCenterX()) * positionOffset;
        // Puts centerX at the pivot: width 200 and pivot 0.5 give scrollTo(90 - 100) = -10, which
        // HorizontalScrollView clamps to 0.
        mScrollView.scrollTo((int) (centerX - mScrollView.getWidth() * mScrollPivotX), 0);
    }
}
