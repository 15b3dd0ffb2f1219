/*
 * Callbacks the presenter uses to hand results to the sign-in screen: headers for a DayItem,
 * continuity and sign-in day counts, sign-in and supplement outcomes with a cost tip, award
 * results by list position, and a month's days for the calendar, plus failure messages.
 */
package com.dorrorel.activity.ui.user.signin;

import com.dorrorel.data.entity.Continuity;
import com.dorrorel.data.entity.DayItem;

import java.util.List;

/**
 * Answers of the sign-in presenter to its screen.
 */
public interface SignInNewInteractor {

    void onRefreshFailure(String message);

    void renderTodaySignInHeader(DayItem dayItem);

    void renderPastSignInHeader(DayItem dayItem);

    void renderSignInHeader(DayItem dayItem);

    void renderSignInInfo(int continuityDays, int signinDays, List<Continuity> continuities);

    void renderSignInSupplement(DayItem dayItem, String message);

    void renderSignIn(DayItem dayItem, int type, String message);

    void onSignInFailure(String message);

    void renderSignInSupplementCostTip(int remainScore, String message);

    void getAwardSucceed(int position);

    void getAwardShowMsg(int position, String message);

    void renderCalendar(int currentYear, int currentMonth, List<DayItem> dayItems);

    void renderCalendarFailure();
}
