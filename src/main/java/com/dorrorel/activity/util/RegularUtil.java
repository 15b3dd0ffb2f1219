/*
 * Regex helpers: find compiles the given pattern on each call and returns an unsearched matcher;
 * mobileIllegal tests a whole string against the mobile pattern.
 */
package com.dorrorel.activity.util;

import androidx.annotation.NonNull;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegularUtil {

    public static final String LINK_REGEX = "(?:https?://)?[0-9a-zA-Z_]+(?:\\.[0-9a-zA-Z_]{2,})+[0-9a-zA-Z_\\.\\/\\-\\?\\=&%]*";
    /**
     * The negative lookaheads bind only to the first alternative, so they exclude the three listed
     * numbers from the 13/17/18 branch alone.
     */
    public static final String TELEPHONE_REGEX = "(?!13800138000)(?!13901234567)(?!13201571188)1[378]\\d{9}|15[012356789]{1}\\d{8}|14[57]{1}[0-9]{8}";

    public static Matcher find(CharSequence input, @NonNull String regex) {
        if (input == null) {
            return null;
        }
        // A null input returns null before compiling; callers must null-check, then call find() on
        // the matcher.
        Pattern pattern = Pattern.compile(regex);
        return pattern.matcher(input);
    }

    /**
     * True when the number matches TELEPHONE_REGEX as a whole (a usable mobile number).
     */
    public static boolean mobileIllegal(String mobile) {
        return mobile != null && mobile.matches(TELEPHONE_REGEX);
    }
}
