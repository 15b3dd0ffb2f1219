/*
 * Formats and parses times for display with Chinese masks. Millisecond timestamps become
 * fixed-pattern strings or relative labels such as minutes ago or yesterday. Other helpers compute
 * the start of today, this week or this year, assemble a time from fields, and convert clock-style
 * durations between text and milliseconds. Calendar-based results use the default time zone, and
 * format with a caller-supplied formatter changes that formatter's pattern.
 */
package com.dorrorel.activity.ui.pub.util;

import android.util.Log;

import java.io.File;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    public static final String SIMPLE_MASK = "yyyy-MM-dd";
    public static final String SIMPLE_SECOND_MASK = "yyyy-MM-dd HH:mm";
    public static final String SIMPLE_FULL_MASK = "yyyy-MM-dd HH:mm:ss";
    public static final String SIMPLE_MASK_CN = "yyyy年MM月dd日";
    /**
     * Millisecond spans used as the bucket limits in format; three days is 259,200,000, within int
     * range, so the int products do not overflow.
     */
    public static final long IN_ONE_MINUTE = 1000 * 60;
    public static final long IN_ONE_HOUR = 1000 * 60 * 60;
    public static final long IN_ONE_DAY = 1000 * 60 * 60 * 24;
    public static final long IN_TWO_DAYS = 1000 * 60 * 60 * 24 * 2;
    public static final long IN_THREE_DAYS = 1000 * 60 * 60 * 24 * 3;
    public static final String IN_TWO_DAYS_MASK = "昨天 H点m分";
    public static final String IN_THREE_DAYS_MASK = "前天 H点m分";
    public static final String IN_CURRENT_YEAR = "M月d日";
    public static final String IN_ONE_MINUTE_MASK = "%1$d秒前";
    public static final String IN_ONE_HOUR_MASK = "%1$d分钟前";
    public static final String IN_ONE_DAY_MASK = "%1$d小时前";

    public static String timeFormat(long millis, String dataPattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(dataPattern, Locale.CHINA);
        return sdf.format(new Date(millis));
    }

    public static String formatPhotoDate(long millis) {
        return timeFormat(millis, SIMPLE_MASK);
    }

    /**
     * Uses the file's last-modified time; a path that does not exist gives the fixed fallback
     * string instead.
     */
    public static String formatPhotoDate(String path) {
        File file = new File(path);
        if (file.exists()) {
            long time = file.lastModified();
            return formatPhotoDate(time);
        }
        return "1970-01-01";
    }

    /**
     * The result is in seconds since the epoch because the parsed time is divided by 1000; any
     * exception, such as unparseable text or a null timer, returns 0.
     */
    public static long formatDate2ms(String timer, String dataPattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(dataPattern, Locale.CHINA);
        long temp = 0;
        try {
            temp = sdf.parse(timer).getTime() / 1000;
        } catch (Exception e) {
            return 0;
        }
        return temp;
    }

    /**
     * Picks a label by how long ago millis is: seconds, minutes or hours under a day, then
     * yesterday or the day before with the time, then month and day within the current year, else
     * the full date. For example 90,000 ms ago is under one hour and gives 90000 / 60000 = 1
     * minute. The calendar-style branches reuse and repattern the given formatter.
     */
    public static String format(long millis, SimpleDateFormat format) {
        long current = System.currentTimeMillis();
        long offset = current - millis;
        if (offset < IN_ONE_MINUTE) {
            // 1s ~ 60s
            // 小于0以及小于1000的时候都从1s显示
            offset = offset > 1000 ? offset : 1000;
            return String.format(Locale.getDefault(), IN_ONE_MINUTE_MASK, divide(offset,
                    1000));
        } else if (offset < IN_ONE_HOUR) {
            // 1m ~ 60m
            return String.format(Locale.getDefault(), IN_ONE_HOUR_MASK, divide(offset,
                    IN_ONE_MINUTE));
        } else if (offset < IN_ONE_DAY) {
            // 1h ~ 24h
            return String.format(Locale.getDefault(), IN_ONE_DAY_MASK, divide(offset,
                    IN_ONE_HOUR));
        } else if (offset < IN_TWO_DAYS) {
            // 昨天
            return format(format, millis, IN_TWO_DAYS_MASK);
        } else if (offset < IN_THREE_DAYS) {
            // 前天
            return format(format, millis, IN_THREE_DAYS_MASK);
        } else if (inCurrentYear(millis)) {
            // 今年
            return format(format, millis, IN_CURRENT_YEAR);
        } else {
            // 一年前
            return format(format, millis, SIMPLE_MASK);
        }
    }

    // 今天开始时间
    public static long getStartOfDay() {
        Calendar calendar = Calendar.getInstance();
        //小时设置为0
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        //分钟设置为0
        calendar.set(Calendar.MINUTE, 0);
        //秒数设置为0
        calendar.set(Calendar.SECOND, 0);
        //毫秒设置为0
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    // 本周开始时间
    public static long getStartOfWeek() {
        Calendar calendar = Calendar.getInstance();
        // Monday-first makes setting DAY_OF_WEEK land on this week's Monday even when today is
        // Sunday.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        //小时设置为0
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        //分钟设置为0
        calendar.set(Calendar.MINUTE, 0);
        //秒数设置为0
        calendar.set(Calendar.SECOND, 0);

        //每周的 周几  第几天
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

        return calendar.getTimeInMillis();
    }


    // 当年开始时间
    public static long getStartOfYear() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_YEAR, 1);
        //小时设置为0
        cal.set(Calendar.HOUR_OF_DAY, 0);
        //秒数设置为0
        cal.set(Calendar.SECOND, 0);
        //分钟设置为0
        cal.set(Calendar.MINUTE, 0);
        //毫秒设置为0
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }


    public static long getDateAndTime(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        // Callers pass a 1-based month and Calendar months are 0-based, so 3 becomes 2, which is
        // March.
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DATE, day);

        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Changes the pattern of the formatter passed in, and the change remains after return, so a
     * shared formatter is left on the last mask used.
     */
    public static String format(SimpleDateFormat format, long millis, String mask) {
        format.applyPattern(mask);
        return format.format(millis);
    }

    /**
     * Integer division truncates: 119,999 ms divided by one minute gives 1.
     */
    private static int divide(long offset, long minus) {
        return (int) (offset / minus);
    }

    private static boolean inCurrentYear(long millis) {
        Calendar cal = Calendar.getInstance();
        // Only the day of the year is reset, so the cutoff is January 1 at the current time of
        // day.
        cal.set(Calendar.DAY_OF_YEAR, 1);
        return millis > cal.getTimeInMillis();
    }

    public static long praseDateStringToMillis(String dateText) throws ParseException {
        String[] times = dateText.split(":");
        long millis;
        int hours, minutes, secondes;
        // The total length picks the branch, not the part count: 5 characters fits two two-digit
        // parts, 8 fits three, any other length gives 0, and a non-numeric part throws
        // NumberFormatException from parseInt.
        if (dateText.length() == 5) {
            // 两段，按 前段*60 + 后段 计秒
            hours = Integer.parseInt(times[0]);
            minutes = Integer.parseInt(times[1]);
            // For example "01:30" gives (1*60 + 30)*1000 = 90,000.
            millis = (hours * 60 + minutes) * 1000L;

        } else if (dateText.length() == 8) {
            //时分秒
            hours = Integer.parseInt(times[0]);
            minutes = Integer.parseInt(times[1]);
            secondes = Integer.parseInt(times[2]);
            // For example "01:02:03" gives (3600 + 120 + 3)*1000 = 3,723,000.
            millis = (hours * 3600 + minutes * 60 + secondes) * 1000L;

        } else {
            millis = 0;
        }

        return millis;
    }

    public static int getCurrentYear() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR);
    }

    /**
     * Splits a millisecond duration into day, hour, minute and second parts; hours are taken
     * modulo one day, and days only select the longer form without being printed. For example
     * 3,725,000 ms gives 1 h 2 min 5 s, printed "01:02:05", while 125,000 ms gives "02:05".
     */
    public static String formatDateTime(long ms) {
        StringBuilder builder = new StringBuilder();
        long second = ms / 1000;

        long days = second / (60 * 60 * 24);
        long hours = (second % (60 * 60 * 24)) / (60 * 60);
        long minutes = (second % (60 * 60)) / 60;
        long seconds = second % 60;
        DecimalFormat format = new DecimalFormat("00");
        String start = "--";

        Log.d("Time", start + "days:" + days + start + "hours:" + hours + start + "minutes:"
                + minutes + start + "seconds:" + seconds);
        if (days > 0 || hours > 0) {
            builder.append(format.format(hours));
            builder.append(":");
            builder.append(format.format(minutes));
            builder.append(":");
            builder.append(format.format(seconds));

        } else {
            builder.append(format.format(minutes));
            builder.append(":");
            builder.append(format.format(seconds));
        }
        Log.d("Time", "--data:" + builder.toString());
        return builder.toString();
    }


    //获取当前月日
    public static String getCurrentMonthAndDay() {
        // Joins Calendar.MONTH, which counts from 0, and the day of month as decimal text with
        // nothing between them.
        Calendar calendar = Calendar.getInstance();
        String month = "" + calendar.get(Calendar.MONTH)
                            + calendar.get(Calendar.DATE);
        return month;
    }

}
