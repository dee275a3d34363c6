/*
 * Draws one filled rounded bar along the bottom of this view and moves it as the pager scrolls.
 * The navigator hands over the title rectangles through onPositionDataProvide. Each onPageScrolled
 * call then picks the current and next title, works out the bar's edges between them, sets the
 * colour and requests a redraw. onDraw only paints the rectangle computed last, so until the first
 * scroll call the rectangle is empty and nothing shows.
 */
package com.sollato.ProfessionalEye.widget.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.sollato.ProfessionalEye.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * A rounded line at the bottom under the current title that slides to the next title while the
 * page scrolls: its left edge follows the start interpolator, its right edge the end one.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    /** The line spans the whole title. */
    public static final int MODE_MATCH_EDGE = 0;
    /** The line has the set width, centred under the title. */
    public static final int MODE_EXACTLY = 2;

    /**
     * Any value other than MODE_EXACTLY is handled like MODE_MATCH_EDGE by onPageScrolled.
     */
    private int mMode = MODE_MATCH_EDGE;
    private float mLineHeight;
    /**
     * Only read in MODE_EXACTLY.
     */
    private float mLineWidth;
    private float mRoundRadius;
    private Interpolator mStartInterpolator = new LinearInterpolator();
    private Interpolator mEndInterpolator = new LinearInterpolator();
    /**
     * Indexed by the current title's position modulo the array length: with three colours,
     * position 4 uses mColors[1].
     */
    private Integer[] mColors = {0xFF000000};
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    /**
     * Holds the caller's list itself, so later changes to that list are used on the next scroll.
     */
    private List<Rect> mTitleBounds = new ArrayList<>();

    public LinePagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        // A null argument falls back to linear, so onPageScrolled never has to check for null.
        mStartInterpolator = startInterpolator == null ? new LinearInterpolator() : startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        mEndInterpolator = endInterpolator == null ? new LinearInterpolator() : endInterpolator;
    }

    /** The line's colour; with several, the colour of the current title's position (cycling). */
    public void setColors(Integer... colors) {
        mColors = colors;
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds) {
        mTitleBounds = titleBounds;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mTitleBounds == null || mTitleBounds.isEmpty()) {
            return;
        }
        // Position is clamped into the list. On the last title, next equals current, so both edges
        // stay put whatever the offset.
        int current = Math.max(0, Math.min(position, mTitleBounds.size() - 1));
        int next = Math.min(current + 1, mTitleBounds.size() - 1);
        Rect cur = mTitleBounds.get(current);
        Rect nxt = mTitleBounds.get(next);

        float curLeft, curRight, nextLeft, nextRight;
        // Example: a width of 40 and a title from 100 to 180 give centre 140 and a bar from 120 to
        // 160.
        if (mMode == MODE_EXACTLY) {
            curLeft = cur.exactCenterX() - mLineWidth / 2;
            curRight = cur.exactCenterX() + mLineWidth / 2;
            nextLeft = nxt.exactCenterX() - mLineWidth / 2;
            nextRight = nxt.exactCenterX() + mLineWidth / 2;
        } else {
            curLeft = cur.left;
            curRight = cur.right;
            nextLeft = nxt.left;
            nextRight = nxt.right;
        }
        // Each edge moves from the current title toward the next by its own interpolated fraction.
        // With linear interpolators, current 0..100, next 120..200 and offset 0.5 give left 60 and
        // right 150. Different start and end interpolators let the bar stretch and shrink during
        // the move.
        mLineRect.left = curLeft + (nextLeft - curLeft) * mStartInterpolator.getInterpolation(positionOffset);
        mLineRect.right = curRight + (nextRight - curRight) * mEndInterpolator.getInterpolation(positionOffset);
        mLineRect.bottom = getHeight();
        // The bar sits flush with the bottom edge and is mLineHeight tall, measured against this
        // view's height at the time of the call.
        mLineRect.top = getHeight() - mLineHeight;
        if (mColors != null && mColors.length > 0) {
            mPaint.setColor(mColors[current % mColors.length]);
        }
        // Schedules onDraw with the new rectangle.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }
}
