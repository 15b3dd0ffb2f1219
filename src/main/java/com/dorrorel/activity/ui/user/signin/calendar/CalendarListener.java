package com.dorrorel.activity.ui.user.signin.calendar;

import com.dorrorel.data.entity.DayItem;

/**
 * Events of a calendar month page: the shown month and its row count, and taps on its days.
 */
public interface CalendarListener {

    void onHeaderChange(int year, int month);

    void onLineChange(int line);

    void onTodaySignInClick(DayItem selectDayItem);

    void onNoSignClick(DayItem dayItem);

    void onPastSignClick(DayItem selectDayItem);

    void onSignInClick(DayItem selectDayItem);

    void onCalendarRefreshClick();
}
