/*
 * Formats millisecond times with a caller's pattern, in the default time zone. formatYMD first
 * turns server seconds into milliseconds, e.g. 86400 becomes 86400000, then formats that as
 * yyyy-MM-dd.
 */
package com.dorrorel.comp.newcommunity.publish.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 社区评论、视频时长等的时间格式化
 */
public class TimeUtils {

    public static final String SIMPLE_MASK = "yyyy-MM-dd";

    /**
     * 按 dataPattern 格式化毫秒时间, 例如视频时长 "mm:ss"
     */
    public static String timeFormat(long millis, String dataPattern) {
        SimpleDateFormat format = new SimpleDateFormat(dataPattern, Locale.CHINA);
        return format.format(new Date(millis));
    }

    /**
     * 服务端返回的秒级时间戳(create_time)格式化为 yyyy-MM-dd
     */
    public static String formatYMD(long seconds) {
        return timeFormat(seconds * 1000, SIMPLE_MASK);
    }
}
