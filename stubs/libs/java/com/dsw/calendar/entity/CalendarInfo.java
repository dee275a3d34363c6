/*
 * Stand-in for the calendar library's day information (com.dsw.calendar), which no package
 * registry serves. Own code.
 */
package com.dsw.calendar.entity;

/**
 * A short text shown under one day of the month view. month is 1 to 12.
 */
public class CalendarInfo {
    public int year;
    public int month;
    public int day;
    public String des;

    public CalendarInfo(int year, int month, int day, String des) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.des = des;
    }
}
