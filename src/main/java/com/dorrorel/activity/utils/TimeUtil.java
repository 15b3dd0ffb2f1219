/*
 * Splits a millisecond duration into day, hour, minute and second counts, and parses a date string
 * with a given format into epoch milliseconds, giving -1 on a ParseException.
 */
package com.dorrorel.activity.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TimeUtil {

    /**得到一个长度为4的数组（时间），分别对应天、时、分、秒
     */
    public static int[] get(long time){
        // Example: 90061000 ms gives {1, 1, 1, 1}; leftover milliseconds below one second are
        // dropped, and a negative input gives negative parts because division truncates toward
        // zero.
        int day = (int) (time / (24 * 60 * 60 * 1000L));
        time = time - day * (24 * 60 * 60 * 1000L);
        int hour = (int) (time / (60 * 60 * 1000L));
        time = time - hour * (60 * 60 * 1000L);
        int min = (int) (time / (60 * 1000L));
        time = time - min * (60 * 1000L);
        int second = (int) (time / 1000);
        return new int[]{day,hour,min,second};

    }


    /**
     * 按给定格式解析时间字符串，返回毫秒值，解析失败返回-1
     */
    public static long parseString2Millis(SimpleDateFormat formatOfServerTime, String serverTime){
        long end = -1;
        Calendar calendar = Calendar.getInstance();
        try {
            // The result is the parsed instant itself; the formatter's time zone decides how the
            // string is read.
            calendar.setTime(formatOfServerTime.parse(serverTime));
            end = calendar.getTimeInMillis();

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return end;
    }

}
