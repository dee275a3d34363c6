/*
 * Builds a calendar widget by inflating one layout that holds a week header, a month grid and a
 * year-month label. Setter calls for themes, week names, per-day info and date clicks are passed
 * on to the week view or the month view. The label is written once at construction and rewritten
 * whenever the month view fires its month callback, so it follows month changes. Default week and
 * day themes are applied last in the constructor, and the public setters can replace them later.
 */
package com.sollato.ProfessionalEye.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dsw.calendar.component.MonthView;
import com.dsw.calendar.component.WeekView;
import com.dsw.calendar.entity.CalendarInfo;
import com.dsw.calendar.theme.IDayTheme;
import com.dsw.calendar.theme.IWeekTheme;
import com.sollato.ProfessionalEye.R;

import java.util.List;

/**
 * 日历控件.
 */
public class CalendarView extends LinearLayout implements View.OnClickListener {
    private TextView dateText; //日期显示

    private WeekView weekView; //周显示
    private TWCircleMonthView circleMonthView; //日视图

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //日历控件的样式
        setOrientation(VERTICAL);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        //日历显示文件
        View view = LayoutInflater.from(context).inflate(R.layout.calendar_view, null);
        weekView = view.findViewById(R.id.weekView);
        circleMonthView = view.findViewById(R.id.adCircleMonthView);
        addView(view, lp);

        dateText = view.findViewById(R.id.date_text);
        // The selected month is shown plus one, so a value of 0 displays as "1月".
        dateText.setText(circleMonthView.getSelYear() + "年 " + (circleMonthView.getSelMonth() + 1) + "月");

        // Keeps the label in step with the grid: each time the month view calls setTextMonth, the
        // text is rebuilt from its current year and month.
        circleMonthView.setMonthLisener(new MonthView.IMonthLisener() {
            @Override
            public void setTextMonth() {
                dateText.setText(circleMonthView.getSelYear() + "年 " + (circleMonthView.getSelMonth() + 1) + "月");
            }
        });

        setWeekTheme(new WeekTheme());
        setDayTheme(new DayTheme());
    }


    public void setDateClick(MonthView.IDateClick dateClick) {
        circleMonthView.setDateClick(dateClick);
    }

    public void setWeekString(String[] weeks) {
        weekView.setWeekString(weeks);
    }


    public void setDayTheme(IDayTheme theme) {
        circleMonthView.setTheme(theme);
    }

    public void setWeekTheme(IWeekTheme theme) {
        weekView.setWeekTheme(theme);
    }

    // 设置每天的日历信息
    public void setCalendarInfos(List<CalendarInfo> mCalendarInfos) {
        circleMonthView.setCalendarInfos(mCalendarInfos);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

}
