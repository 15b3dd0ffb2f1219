// Stand-in for TUIKit's DateTimeUtil (com.tencent.qcloud.tim.uikit, not served): date and duration texts.
package com.tencent.qcloud.tim.uikit.utils;

import java.util.Calendar;
import java.util.Locale;

public class DateTimeUtil {
    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /** The weekday of a date, month counted from 1. */
    public static String getWeek(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** A duration in seconds as mm:ss, or HH:mm:ss from one hour on. */
    public static String formatSeconds2(long seconds) {
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long rest = seconds % 60;
        return hours > 0 ? String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, rest)
                : String.format(Locale.US, "%02d:%02d", minutes, rest);
    }
}
