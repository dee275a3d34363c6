package com.sollato.ProfessionalEye.widget;

import com.dsw.calendar.theme.IDayTheme;

/**
 * CalendarView's default day colours: dark days, a blue circle with white text for the selected
 * day, blue text for today.
 */
public class DayTheme implements IDayTheme {
    @Override
    public int colorSelectBG() {
        return 0xFF2F7BF6;
    }

    @Override
    public int colorSelectDay() {
        return 0xFFFFFFFF;
    }

    @Override
    public int colorToday() {
        return 0xFF2F7BF6;
    }

    @Override
    public int colorWeekday() {
        return 0xFF333333;
    }

    @Override
    public int colorWeekend() {
        return 0xFF888888;
    }

    @Override
    public int colorDesc() {
        return 0xFF888888;
    }

    @Override
    public int sizeDay() {
        return 14;
    }

    @Override
    public int sizeDesc() {
        return 9;
    }

    @Override
    public int dateHeight() {
        return 40;
    }
}
