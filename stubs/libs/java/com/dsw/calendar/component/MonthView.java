/*
 * Stand-in for the calendar library's month view (com.dsw.calendar), which no package registry
 * serves. Own code: the members widget/CalendarView calls.
 */
package com.dsw.calendar.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.dsw.calendar.entity.CalendarInfo;
import com.dsw.calendar.theme.IDayTheme;

import java.util.Calendar;
import java.util.List;

/**
 * The days of one month in six rows of seven (Sunday first). A tap on a day selects it and reports
 * it through IDateClick (month 1 to 12); a horizontal swipe turns the month (left: next) and tells
 * IMonthLisener. Subclasses draw the selected day's background.
 */
public abstract class MonthView extends View {
    public interface IDateClick {
        void onClickOnDate(int year, int month, int day);
    }

    public interface IMonthLisener {
        void setTextMonth();
    }

    private static final int ROWS = 6;

    /** The month shown; selMonth is 0 to 11, as in Calendar. */
    private int selYear, selMonth;
    /** The day picked last (today at first), highlighted while its month is shown. */
    private int pickYear, pickMonth, pickDay;
    protected IDayTheme theme;
    private List<CalendarInfo> calendarInfos;
    private IDateClick dateClick;
    private IMonthLisener monthLisener;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float density;
    private final int touchSlop;
    private float downX, downY;

    public MonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paint.setTextAlign(Paint.Align.CENTER);
        Calendar today = Calendar.getInstance();
        selYear = today.get(Calendar.YEAR);
        selMonth = today.get(Calendar.MONTH);
        pickYear = selYear;
        pickMonth = selMonth;
        pickDay = today.get(Calendar.DAY_OF_MONTH);
    }

    /** Draws the background of the selected day inside its cell. */
    protected abstract void drawSelectBG(Canvas canvas, RectF cell);

    public int getSelYear() {
        return selYear;
    }

    public int getSelMonth() {
        return selMonth;
    }

    public void setDateClick(IDateClick dateClick) {
        this.dateClick = dateClick;
    }

    public void setMonthLisener(IMonthLisener monthLisener) {
        this.monthLisener = monthLisener;
    }

    public void setTheme(IDayTheme theme) {
        this.theme = theme;
        requestLayout();
        invalidate();
    }

    public void setCalendarInfos(List<CalendarInfo> calendarInfos) {
        this.calendarInfos = calendarInfos;
        invalidate();
    }

    private int rowHeight() {
        return (int) ((theme != null ? theme.dateHeight() : 48) * density);
    }

    /** Column of the 1st of the selected month, 0 for Sunday. */
    private int firstColumn() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(selYear, selMonth, 1);
        return c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    private int daysInMonth() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(selYear, selMonth, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(rowHeight() * ROWS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = getWidth() / 7f;
        float cellHeight = getHeight() / (float) ROWS;
        Calendar today = Calendar.getInstance();
        boolean thisMonth = today.get(Calendar.YEAR) == selYear && today.get(Calendar.MONTH) == selMonth;
        int first = firstColumn();
        for (int day = 1; day <= daysInMonth(); day++) {
            int index = first + day - 1;
            int column = index % 7;
            RectF cell = new RectF(column * cellWidth, (index / 7) * cellHeight,
                    (column + 1) * cellWidth, (index / 7 + 1) * cellHeight);
            int color;
            if (pickYear == selYear && pickMonth == selMonth && day == pickDay) {
                drawSelectBG(canvas, cell);
                color = theme != null ? theme.colorSelectDay() : 0xFFFFFFFF;
            } else if (thisMonth && day == today.get(Calendar.DAY_OF_MONTH)) {
                color = theme != null ? theme.colorToday() : 0xFF333333;
            } else if (column == 0 || column == 6) {
                color = theme != null ? theme.colorWeekend() : 0xFF333333;
            } else {
                color = theme != null ? theme.colorWeekday() : 0xFF333333;
            }
            paint.setColor(color);
            paint.setTextSize((theme != null ? theme.sizeDay() : 14) * density);
            String des = describe(day);
            float baseline = cell.centerY() - (paint.descent() + paint.ascent()) / 2f;
            if (des != null) baseline -= paint.getTextSize() / 3f;
            canvas.drawText(String.valueOf(day), cell.centerX(), baseline, paint);
            if (des != null) {
                paint.setColor(theme != null ? theme.colorDesc() : 0xFF999999);
                paint.setTextSize((theme != null ? theme.sizeDesc() : 10) * density);
                canvas.drawText(des, cell.centerX(), baseline + paint.getTextSize() * 1.3f, paint);
            }
        }
    }

    private String describe(int day) {
        if (calendarInfos == null) return null;
        for (CalendarInfo info : calendarInfos) {
            if (info.year == selYear && info.month == selMonth + 1 && info.day == day) return info.des;
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                if (Math.abs(dx) > getWidth() / 5f && Math.abs(dx) > Math.abs(dy)) {
                    turnMonth(dx < 0 ? 1 : -1);
                } else if (Math.abs(dx) < touchSlop && Math.abs(dy) < touchSlop) {
                    performClick();
                    tapAt(event.getX(), event.getY());
                }
                return true;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void tapAt(float x, float y) {
        int column = (int) (x / (getWidth() / 7f));
        int row = (int) (y / (getHeight() / (float) ROWS));
        int day = row * 7 + column - firstColumn() + 1;
        if (column < 0 || column > 6 || day < 1 || day > daysInMonth()) return;
        pickYear = selYear;
        pickMonth = selMonth;
        pickDay = day;
        invalidate();
        if (dateClick != null) dateClick.onClickOnDate(selYear, selMonth + 1, day);
    }

    private void turnMonth(int step) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(selYear, selMonth, 1);
        c.add(Calendar.MONTH, step);
        selYear = c.get(Calendar.YEAR);
        selMonth = c.get(Calendar.MONTH);
        invalidate();
        if (monthLisener != null) monthLisener.setTextMonth();
    }
}
