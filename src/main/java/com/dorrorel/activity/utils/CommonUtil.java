/*
 * Static helpers for the UI: formatting epoch seconds as dates and times in the default time zone,
 * deciding whether the day/night theme fits the clock and whether to prompt for a theme change or
 * an app update, showing and hiding the soft keyboard, checking phone numbers and names against
 * fixed patterns, cleaning car names and HTML image tags, and shortening large counts for display.
 * The methods share no state; isUpdate joins updateTheme with ThemeUtil, SettingsUtil,
 * VersionCodeUtils and ReleaseManager.
 */
package com.dorrorel.activity.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.dorrorel.activity.model.BaseGsonModel;
import com.dorrorel.activity.model.VersionModel;
import com.dorrorel.activity.utils.preferences.SettingsUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtil {
    /**
     * The argument is seconds since the epoch, multiplied by 1000 for Date; each call builds a new
     * SimpleDateFormat with the default locale and time zone.
     */
    public static String formatDate(long seconds) {
        Date date = new Date(seconds * 1000);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    public static String formatDate() {
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    public static String formatTime(long seconds) {
        Date date = new Date(seconds * 1000);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    public static String formatSecondTime(long seconds) {
        Date date = new Date(seconds * 1000);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    /**
     * Also multiplies by 1000, so the argument is in seconds; only hour and minute are shown.
     */
    public static String formatMillis(long mSeconds) {
        Date date = new Date(mSeconds * 1000);
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(date);
    }

    public static boolean updateTheme(Context mActivity) {
        ThemeUtil mSetData = ThemeUtil.getInstance(mActivity);
        int theme = mSetData.getTheme();
        long nowtime = System.currentTimeMillis();
        // Formatting as HHmm and parsing turns 21:30 into 2130, so the checks below compare clock
        // times as plain integers.
        String time = new SimpleDateFormat("HHmm", Locale.US).format(nowtime);
        int times = Integer.parseInt(time);

        // 2: night theme during the day, 1: day theme during the night
        if ((times >= 500 && times < 2200 && theme == 2)
                || ((times >= 2200 && times <= 2400) || (times >= 0 && times < 500)) && theme == 1) {
            // Example: at 06:15 (615) with theme 2 this returns false; every other case returns
            // true, including any theme value other than 1 or 2.
            return false;
        } else {
            return true;
        }
    }

    public static void isUpdate(Context mActivity) {
        SettingsUtil mSetDataUtils = SettingsUtil.getInstance();
        ThemeUtil mSetData = ThemeUtil.getInstance(mActivity);

        int isUpdateVersion = mSetDataUtils.getCodeVersion();

        // ThemeUtil's tip gets "white" for theme 1 and "black" otherwise; when it returns true and
        // the theme does not fit the clock, the theme prompt is shown and the version check is
        // skipped for this call.
        boolean isUpDateTheme = mSetData.tip(mActivity, mSetData.getTheme() == 1 ? "white" : "black");

        if (isUpDateTheme && !updateTheme(mActivity)) {
            ThemeUtil.tip(mActivity);
        } else {
            VersionModel versionModel = VersionCodeUtils.getVersionModel();
            // An update is offered only when a version model exists and its code is higher than
            // the one stored in settings.
            if (versionModel != null && versionModel.getVersionCode() > isUpdateVersion) {
                ReleaseManager.manageUpdateForApp(mActivity, mSetDataUtils, versionModel.getVersionCode());
            }
        }
    }

    public static void toggleSoftKeyboard(Context mActivity) {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no show flags, toggleSoftInput shows the keyboard if hidden and hides it if shown.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void hideSoftKeyboard(Context mActivity, View view) {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view must be attached, since its window token selects the window whose keyboard is
        // hidden.
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static boolean legalPhoneStr(String phoneStr) {
        // Rejects only these three fixed numbers; any other string of any format passes.
        if (phoneStr.equalsIgnoreCase("13800138000")) {
            return false;
        } else if (phoneStr.equalsIgnoreCase("13901234567")) {
            return false;
        } else if (phoneStr.equalsIgnoreCase("13000000000")) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean regPhoneStr(String phoneStr) {
        // Accepts 11 digits starting with 13, 15 or 18 plus any digit, or with 147, 170, 176 or
        // 177; e.g. 15912345678 passes and 14512345678 fails. A match is then checked against the
        // same three fixed numbers.
        String reg = "^13[0-9]{1}[0-9]{8}$|^15[0-9]{1}[0-9]{8}$|^18[0-9]{1}[0-9]{8}$|^147[0-9]{8}$|^170[0-9]{8}$|^176[0-9]{8}$|^177[0-9]{8}$";
        if (phoneStr.matches(reg)) {
            if (phoneStr.equalsIgnoreCase("13800138000")) {
                return false;
            } else if (phoneStr.equalsIgnoreCase("13901234567")) {
                return false;
            } else if (phoneStr.equalsIgnoreCase("13000000000")) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    public static boolean regUesrName(String str) {
        // One to four characters, each a CJK ideograph in the given range, an ASCII letter or an
        // underscore; digits and spaces fail.
        String reg = "^[\\u4e00-\\u9fa5_a-zA-Z]{1,4}$";
        if (str.matches(reg)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean regUserName(String str) {
        // Same character set with no upper length limit, but at least one character.
        String reg = "^[\\u4e00-\\u9fa5_a-zA-Z]{1,}$";
        if (str.matches(reg)) {
            return true;
        } else {
            return false;
        }
    }

    public static String regCarName(String str) {
        // Removes every ASCII and full-width punctuation mark in the class, then trims; e.g.
        // "A-Class!" becomes "A-Class", because the ASCII hyphen is not listed.
        String reg = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？·]";
        Pattern pt = Pattern.compile(reg);
        Matcher mat = pt.matcher(str);
        return mat.replaceAll("").trim();
    }

    public static String matcherImg(String string) {
        String temp = string;
        // Finds each img tag with a quoted src; the inner pattern then reads the src value from
        // that tag's text.
        Pattern p = Pattern.compile(
                "<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>",
                Pattern.DOTALL);
        Matcher m = p.matcher(temp);
        while (m.find()) {
            String tmp = m.group();
            Pattern p2 = Pattern.compile("src=\"?(.*?)(\"|>|\\s+)");
            Matcher m2 = p2.matcher(tmp);
            while (m2.find()) {
                // A tag whose src starts with "http" is removed and any other tag, e.g.
                // src="face/1.png", becomes the marker text. String.replace changes every
                // identical copy of the tag in temp, while matching goes on over the unchanged
                // input.
                if (m2.group(1).length() > 4 && "http".equals(m2.group(1).substring(0, 4))) {
                    temp = temp.replace(m.group(), "");
                } else {
                    temp = temp.replace(m.group(), "[表情]");
                }
            }
        }
        return temp;
    }

    public static void showViewClickNumber(TextView tv_view_number, int view_number) {
        if (view_number <= 9999) {
            tv_view_number.setText("" + view_number);
        } else {
            // Counts above 9999 are shown in ten-thousands, rounded by NumberUtils.getRoundFloat
            // to one place, and capped at "999.9w+".
            float lastCount = NumberUtils.getRoundFloat(view_number / 10000d, 1);
            if (Float.compare(lastCount, 999.9f) > 0) {
                tv_view_number.setText("999.9w+");
            } else {
                String str = String.valueOf(lastCount);
                // The last character of the float's text decides the form: "1.5" ends in 5 and
                // shows "1.5w", while "2.0" ends in 0, drops ".0" and shows "2w".
                String viewCountF = str.substring(str.length() - 1, str.length());
                int lastDigit = Integer.valueOf(viewCountF);
                if (lastDigit > 0) {
                    tv_view_number.setText(lastCount + "w");
                } else {
                    String viewCount = str.substring(0, str.length() - 2);
                    tv_view_number.setText(viewCount + "w");
                }
            }
        }
    }


    public static String formatVideoPlayCount(int view_number) {
        String count = "";
        // Up to 999999 the number is shown as is; 1000000 to 9999999 in ten-thousands, e.g.
        // 1250000 → "125.0" → "125万"; anything larger is capped at "1000万".
        if (view_number <= 9999999) {
            if (view_number <= 999999) {
                count = "" + view_number;
            } else {
                float lastCount = NumberUtils.getRoundFloat(view_number / 10000d, 1);
                String str = String.valueOf(lastCount);
                String viewCountF = str.substring(str.length() - 1, str.length());
                int lastDigit = Integer.valueOf(viewCountF);
                if (lastDigit > 0) {
                    count = lastCount + "万";
                } else {
                    String viewCount = str.substring(0, str.length() - 2);
                    count = viewCount + "万";
                }
            }
        } else {
            count = "1000万";
        }
        return count;
    }

    /**
     * A Gson that also reads the servers' 0/1 booleans (BaseGsonModel.BoolTypeAdapter).
     */
    public static Gson createNSimpleGson() {
        return new GsonBuilder()
                .registerTypeAdapter(Boolean.class, new BaseGsonModel.BoolTypeAdapter())
                .registerTypeAdapter(boolean.class, new BaseGsonModel.BoolTypeAdapter())
                .create();
    }

}
