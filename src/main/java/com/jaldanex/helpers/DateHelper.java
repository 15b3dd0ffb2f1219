package com.jaldanex.helpers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateHelper {

    /**
     * The time (milliseconds since 1970) in the given SimpleDateFormat pattern.
     */
    public static String getDateStringByMill(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
