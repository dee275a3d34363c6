/*
 * Lets a RadioGroup place its visible buttons in a grid filled row by row, left to right, with
 * equal-width cells and a fixed row height. While singleColumn is set, both measuring and layout
 * fall back to RadioGroup. Each setter calls requestLayout so the next pass picks up the new grid.
 * onMeasure gives each child its exact cell size and onLayout places children at positions counted
 * in the same order, so the two passes must skip the same children.
 */
package com.sollato.ProfessionalEye.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

/**
 * A RadioGroup that can lay its options out in a grid: columnNumber options a row, each row
 * columnHeight pixels tall. In single-column mode it is a plain vertical RadioGroup.
 */
public class MyRadioGroup extends RadioGroup {
    private boolean singleColumn = true;
    private int columnNumber = 1;
    /**
     * Starts at 0, so until it is set every row has zero height and the grid takes only its
     * padding.
     */
    private int columnHeight;

    public MyRadioGroup(Context context) {
        super(context);
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSingleColumn(boolean singleColumn) {
        this.singleColumn = singleColumn;
        requestLayout();
    }

    public void setColumnNumber(int columnNumber) {
        // Clamped to at least 1 so the cell width divisions never divide by zero.
        this.columnNumber = Math.max(1, columnNumber);
        requestLayout();
    }

    public void setColumnHeight(int columnHeight) {
        this.columnHeight = columnHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (singleColumn) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Width available for cells: with a measured width of 330 and 15 px padding on each side,
        // 300 px remain; with 3 columns each cell is 100 px.
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int cellWidth = width / columnNumber;
        int rows = 0;
        int shown = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // GONE children take no cell and do not count toward rows; onLayout skips them the
            // same way.
            if (child.getVisibility() == GONE) continue;
            child.measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(columnHeight, MeasureSpec.EXACTLY));
            // A new row starts each time the visible count reaches a multiple of columnNumber: 7
            // visible buttons in 3 columns open rows at 0, 3 and 6, giving 3 rows.
            if (shown % columnNumber == 0) rows++;
            shown++;
        }
        int height = rows * columnHeight + getPaddingTop() + getPaddingBottom();
        // resolveSize respects the parent's limit: under EXACTLY the given height wins, under
        // AT_MOST the grid height is capped at the limit.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (singleColumn) {
            super.onLayout(changed, l, t, r, b);
            return;
        }
        // Recomputed from the final bounds, which can differ from the size given to onMeasure.
        int cellWidth = (r - l - getPaddingLeft() - getPaddingRight()) / columnNumber;
        int shown = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // Column and row come from the visible count: the 5th visible button (shown 4) in 3
            // columns lands in column 1 of row 1.
            int left = getPaddingLeft() + (shown % columnNumber) * cellWidth;
            int top = getPaddingTop() + (shown / columnNumber) * columnHeight;
            // The child keeps the size set in onMeasure, so it fills exactly its cell.
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            shown++;
        }
    }
}
