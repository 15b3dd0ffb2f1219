/*
 * Rounds and formats numbers for display. Rounding builds a BigDecimal from the value's string
 * form and applies half-up, so 2.675 at 2 places gives 2.68. The string variants add a
 * DecimalFormat pattern, a leading zero and optional trimming of trailing zeros. The file also
 * formats prices with comma grouping, pads small ints with a zero, and pulls a number out of text.
 */
package com.dorrorel.activity.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public class NumberUtils {

    public static final String TAG = NumberUtils.class.getSimpleName();

    /**
     * 对double类型的数据进行四舍五入,通过BigDecimal来解决Java中浮点型运算时的误差
     *
     * @param v
     *            要四舍五入的数字
     * @param scale
     *            要保留的小数位
     * @return Float
     */
    public static Float getRoundFloat(double v, int scale) {
        // floatValue returns the nearest float to the rounded decimal.
        return new BigDecimal(String.valueOf(v)).setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue();

    }

    /**
     * 对Float类型的数据进行四舍五入
     *
     * @param v
     *            要四舍五入的数字
     * @param scale
     *            要保留的小数位
     * @return Float
     */
    public static Float getRoundFloat(float v, int scale) {
        return new BigDecimal(String.valueOf(v)).setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue();

    }

    /**
     * 对double类型的数据进行四舍五入,通过BigDecimal来解决Java中浮点型运算时的误差
     *
     * @param v
     *            要四舍五入的数字
     * @param scale
     *            要保留的小数位
     * @return Double
     */
    public static Double getRoundDouble(double v, int scale) {
        return new BigDecimal(String.valueOf(v)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();

    }

    /**
     *
     * 对double数据进行ROUND_HALF_UP运算
     *
     * @return String
     */
    public static String getRoundString(double v, int scale) {
        // The pattern is "###." plus scale zeros. Scale 2 gives "###.00", so 3.1 becomes "3.10"
        // and 0.5 becomes ".50".
        String format = "###.";
        for (int i = 0; i < scale; i++) {
            format = format + "0";
        }
        DecimalFormat df = new DecimalFormat(format);
        String vs = df.format(getRoundDouble(v, scale));
        // DecimalFormat with "###" prints no integer digit for values below 1, so ".50" is turned
        // into "0.50" here.
        if (!TextUtils.isEmpty(vs) && vs.startsWith(".")) {
            vs = "0" + vs;
        }

        return vs;

    }

    /**
     *
     * 对float数据进行ROUND_HALF_UP运算
     *
     * @return String
     */
    public static String getRoundString(float v, int scale) {
        String format = "###.";
        for (int i = 0; i < scale; i++) {
            format = format + "0";
        }
        DecimalFormat df = new DecimalFormat(format);
        // Same steps as the double version, but rounding goes through the float overload.
        String vs = df.format(getRoundFloat(v, scale));
        if (!TextUtils.isEmpty(vs) && vs.startsWith(".")) {
            vs = "0" + vs;
        }

        return vs;

    }

    /**
     * 四舍五入后去掉多余的.与0
     *
     * @return String
     */
    public static String getRoundStringSubZeroAndDot(double v, int scale) {
        String vs = getRoundString(v, scale);
        return subZeroAndDot(vs);

    }

    /**
     * 四舍五入后去掉多余的.与0
     *
     * @return String
     */
    public static String getRoundStringSubZeroAndDot(float v, int scale) {
        String vs = getRoundString(v, scale);
        return subZeroAndDot(vs);
    }

    /**
     * 使用java正则表达式去掉多余的.与0
     */
    public static String subZeroAndDot(String s) {
        // Trims only when a dot follows at least one character: "2.500" becomes "2.5", "3.00"
        // becomes "3." and then "3", and "100" stays unchanged.
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");// 去掉多余的0
            s = s.replaceAll("[.]$", "");// 如最后一位是.则去掉
        }
        return s;
    }

    /**
     * 取整，每三位分割线
     */
    public static String formatPrice(BigDecimal bd) {
        // Locale.US groups by comma, and longValue drops the fraction, so 1234567.89 gives
        // "1,234,567".
        DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();
        symbols.setGroupingSeparator(',');
        return formatter.format(bd.longValue());
    }

    /**
     * 小于10时添加前导 0
     */
    public static String addLeadingZero(int number) {
        // For example, 7 gives "07" and 12 gives "12".
        if (number < 10) {
            return "0" + number;
        }
        return String.valueOf(number);
    }

    /**
     * 移除字符串中的非数字
     */
    public static double extractDigitsFromString(String str) {
        // Keeps only digits and dots, so "price 12.5" gives 12.5. If what remains is not a valid
        // number, such as "" or "1.2.3", the result is 0.
        String text = str.replaceAll("[^\\.0123456789]", "");

        double result = 0;
        try {
            result = Double.parseDouble(text);
        } catch (NumberFormatException e) {
        }
        return result;
    }
}
