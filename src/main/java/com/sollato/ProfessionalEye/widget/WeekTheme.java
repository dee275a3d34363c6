package com.sollato.ProfessionalEye.widget;

import com.dsw.calendar.theme.IWeekTheme;

/**
 * CalendarView's default week header: grey names on white, weekends lighter.
 */
public class WeekTheme implements IWeekTheme {
    @Override
    public int colorWeekday() {
        return 0xFF555555;
    }

    @Override
    public int colorWeekend() {
        return 0xFF999999;
    }

    @Override
    public int colorWeekView() {
        return 0xFFFFFFFF;
    }

    @Override
    public int sizeText() {
        return 13;
    }
}
