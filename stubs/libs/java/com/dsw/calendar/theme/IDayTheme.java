/*
 * Stand-in for the calendar library's day theme (com.dsw.calendar), which no package registry
 * serves. Own code: only what MonthView draws with.
 */
package com.dsw.calendar.theme;

/**
 * Colours and sizes of a month view's days. Colours are ARGB ints; sizes are in dp.
 */
public interface IDayTheme {
    /** Background of the selected day. */
    int colorSelectBG();

    /** Text of the selected day. */
    int colorSelectDay();

    /** Text of today when it is not selected. */
    int colorToday();

    /** Text of Monday to Friday. */
    int colorWeekday();

    /** Text of Saturday and Sunday. */
    int colorWeekend();

    /** Text of a day's description (CalendarInfo.des). */
    int colorDesc();

    int sizeDay();

    int sizeDesc();

    /** Height of one row of days. */
    int dateHeight();
}
