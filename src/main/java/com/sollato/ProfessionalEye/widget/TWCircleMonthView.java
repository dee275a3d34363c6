/*
 * Draws the selected day of the inherited month grid as a filled circle in the theme's select
 * colour, or in a fixed colour when there is no theme.
 */
package com.sollato.ProfessionalEye.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.dsw.calendar.component.MonthView;

/**
 * The month view of CalendarView: the selected day sits on a filled circle.
 */
public class TWCircleMonthView extends MonthView {

    public TWCircleMonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawSelectBG(Canvas canvas, RectF cell) {
        paint.setColor(theme != null ? theme.colorSelectBG() : 0xFF2F7BF6);
        // 40% of the cell's shorter side: a 50 by 40 cell gets radius 16, so the circle stays
        // inside the cell.
        float radius = Math.min(cell.width(), cell.height()) * 0.4f;
        canvas.drawCircle(cell.centerX(), cell.centerY(), radius, paint);
    }
}
