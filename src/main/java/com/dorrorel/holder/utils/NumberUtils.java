/*
 * Static facade over Kotlin number and time formatting. Each method passes its arguments unchanged
 * to the same-named function in NumberFormatUtilsKt and returns that result as is. Paired float
 * and double overloads let Java choose the variant by the static type of the argument.
 */
package com.dorrorel.holder.utils;

import com.dorrorel.core.utils.NumberFormatUtilsKt;

import java.math.BigDecimal;

/**
 * 委托NumberFormatUtils.kt中的对应方法
 */
public class NumberUtils {

    /**
     * Holds the simple class name, NumberUtils.
     */
    public final static String TAG = NumberUtils.class.getSimpleName();

    /**
     * 四舍五入保留n位有效小数
     *
     * @param value     :要舍入的浮点数
     * @param newScale  :需要保留的小数位数
     * @return Float
     */

    public static Float getRoundFloat(double value, int newScale) {
        return NumberFormatUtilsKt.getRoundFloat(value, newScale);
    }

    /**
     * An int or float argument resolves here rather than to the double overload, because Java
     * prefers the more specific float widening. For example, getRoundFloat(3, 1) calls this
     * version.
     */
    public static Float getRoundFloat(float value, int newScale) {
        return NumberFormatUtilsKt.getRoundFloat(value, newScale);
    }

    /**
     * 四舍五入保留n位有效小数
     *
     * @param value     :要舍入的浮点数
     * @param newScale  :需要保留的小数位数
     * @return  Double
     */
    public static Double getRoundDouble(double value, int newScale) {
        return NumberFormatUtilsKt.getRoundDouble(value, newScale);
    }

    /**
     * 四舍五入保留n位小数
     * @param value :要舍入的浮点数
     * @param newScale :需要保留的小数位数
     * @return string ;
     */

    public static String getRoundString(double value, int newScale) {
        return NumberFormatUtilsKt.getRoundString(value, newScale);
    }

    /**
     * Same overload rule as above: a float argument stays float instead of being widened to double
     * before formatting.
     */
    public static String getRoundString(float value, int newScale) {
        return NumberFormatUtilsKt.getRoundString(value, newScale);
    }

    /**
     * 四舍五入保留n位小数,去掉后面zero和dot
     * @param value    :要舍入的浮点数
     * @param newScale :需要保留的小数位数
     * @return string ;
     */
    public static String getRoundStringSubZeroAndDot(double value, int newScale) {
        return NumberFormatUtilsKt.getRoundStringSubZeroAndDot(value, newScale);
    }

    /**
     * Float counterpart of the method above, which Java chooses for float and int arguments.
     */
    public static String getRoundStringSubZeroAndDot(float value, int newScale) {
        return NumberFormatUtilsKt.getRoundStringSubZeroAndDot(value, newScale);
    }

    public static String subZeroAndDot(String s){
        return NumberFormatUtilsKt.subZeroAndDot(s);
    }

    /**
     * 格式化价格
     */
    public static String formatPrice(BigDecimal costBigDecimal) {
        return NumberFormatUtilsKt.formatPrice(costBigDecimal);
    }


    public static String addLeadingZero(int number){
        return NumberFormatUtilsKt.addLeadingZero(number);
    }


    /**
     * 从字符串中抽取小数
     */
    public static double extractDigitsFromString(String string){
        return NumberFormatUtilsKt.extractDigitsFromString(string);
    }

    /**
     * 毫秒时间戳 转化为  04-08 17:23
     */
    public static String getFormatTime(long time){
        return NumberFormatUtilsKt.getFormatTime(time);
    }

    /**
     * 毫秒时间戳 转化为  2019-04-08
     */
    public static String getYearFormatTime(long time){
        return NumberFormatUtilsKt.getYearFormatTime(time);
    }
}
