/*
 * Static helpers that format times and dates as strings, or parse a string into a Date. Each call
 * builds a new SimpleDateFormat that uses the default locale and time zone.
 */
package com.dorrorel.activity.ui.usecar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class UseCarDateUtil {
    /**
     * date is milliseconds since the epoch, and format receives it boxed as a Long.
     */
    public static String DateTotime(long date, String formatStr) {
        SimpleDateFormat sd = new SimpleDateFormat(formatStr);
        return sd.format(date);
    }

    public static String clanderTodatetime(Calendar datetime, String formatStr) {
        SimpleDateFormat sd = new SimpleDateFormat(formatStr);
        return sd.format(datetime.getTime());
    }

    public static String dateToStr( String formatStr ,Date date) {
        SimpleDateFormat sd = new SimpleDateFormat(formatStr);
        return sd.format(date);
    }

    /**
     * On a ParseException the stack trace is printed and the current time is returned, so
     * unparseable text never yields null.
     */
    public static Date strToDate(String formatStr, String dateString) {
        SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
        Date date = null;
        try {
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
            date = new Date();
        }
        return date;
    }
}
