/*
 * Stand-in for the calendar library's week theme (com.dsw.calendar), which no package registry
 * serves. Own code: only what WeekView draws with.
 */
package com.dsw.calendar.theme;

/**
 * Colours and text size of the week header. Colours are ARGB ints; the size is in dp.
 */
public interface IWeekTheme {
    int colorWeekday();

    int colorWeekend();

    /** Background of the header. */
    int colorWeekView();

    int sizeText();
}
