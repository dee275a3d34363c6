/*
 * Stand-in for the calendar library's week header (com.dsw.calendar), which no package registry
 * serves. Own code: the members widget/CalendarView calls.
 */
package com.dsw.calendar.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dsw.calendar.theme.IWeekTheme;

/**
 * One row of seven weekday names, Sunday first, over the columns of MonthView.
 */
public class WeekView extends View {
    private String[] weeks = {"日", "一", "二", "三", "四", "五", "六"};
    private IWeekTheme theme;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public WeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setWeekString(String[] weeks) {
        this.weeks = weeks;
        invalidate();
    }

    public void setWeekTheme(IWeekTheme theme) {
        this.theme = theme;
        if (theme != null) setBackgroundColor(theme.colorWeekView());
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int textSize = theme != null ? theme.sizeText() : 14;
        int height = (int) (textSize * 2.5f * density);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = getWidth() / 7f;
        paint.setTextSize((theme != null ? theme.sizeText() : 14) * density);
        float baseline = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2f;
        for (int i = 0; i < 7 && i < weeks.length; i++) {
            boolean weekend = i == 0 || i == 6;
            if (theme != null) paint.setColor(weekend ? theme.colorWeekend() : theme.colorWeekday());
            canvas.drawText(weeks[i], cell * i + cell / 2f, baseline, paint);
        }
    }
}
