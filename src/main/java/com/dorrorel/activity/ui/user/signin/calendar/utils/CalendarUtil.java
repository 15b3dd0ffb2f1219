package com.dorrorel.activity.ui.user.signin.calendar.utils;

import java.util.Calendar;

/**
 * Month grid arithmetic of the sign-in calendar: weeks start on Sunday, month is 1..12.
 */
public class CalendarUtil {

    public static int getMonthDaysCount(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Blank cells before day 1 (0 when the month starts on a Sunday). */
    public static int getMonthStartOff(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    /** Blank cells after the last day that fill its week. */
    public static int getMonthEndOff(int year, int month, int daysCount) {
        return (7 - (getMonthStartOff(year, month) + daysCount) % 7) % 7;
    }
}
