/*
 * Number and time formatting helpers. Rounding goes through a BigDecimal built from the value's
 * decimal string, so half-up rounding applies to the printed digits rather than the binary value.
 * The string variants round first and then print with a DecimalFormat pattern. The SubZeroAndDot
 * variants strip trailing zeros from that output. The rest add digit grouping, pad, extract
 * numbers from text, and format Unix seconds as dates.
 */
package com.dorrorel.core.utils

import android.text.TextUtils
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale

fun getRoundFloat(value: Double, limit: Int): Float {
    // Building from toString keeps 2.675 as 2.675, so scale 2 gives 2.68. NaN or infinite values
    // throw NumberFormatException, because their strings are not decimal numbers.
    val bd = BigDecimal(value.toString())
    return bd.setScale(limit, BigDecimal.ROUND_HALF_UP).toFloat()
}


fun getRoundFloat(value: Float, limit: Int): Float {
    val bd = BigDecimal(value.toString())
    return bd.setScale(limit, BigDecimal.ROUND_HALF_UP).toFloat()
}


fun getRoundDouble(value: Double, limit: Int): Double {
    val bd = BigDecimal(value.toString())
    return bd.setScale(limit, BigDecimal.ROUND_HALF_UP).toDouble()
}


fun getRoundString(value: Double, limit: Int): String {
    // The pattern is "###." followed by limit zeros, so limit 2 gives "###.00" and 0.5 prints as
    // ".50", which becomes "0.50" below. DecimalFormat takes its separator from the default
    // locale, so the "." checks here and in subZeroAndDot only apply where that separator is a
    // dot.
    var data_format = "###."
    for (i in 0 until limit) {
        data_format += "0"
    }
    val instance = DecimalFormat(data_format)
    var out = instance.format(getRoundDouble(value, limit))

    if (!TextUtils.isEmpty(out)) {
        if (out.startsWith(".")) {
            out = "0" + out
        }
    }
    return out
}

fun getRoundString(value: Float, limit: Int): String {
    var data_format = "###."
    for (i in 0 until limit) {
        data_format += "0"
    }
    val instance = DecimalFormat(data_format)
    var out = instance.format(getRoundFloat(value, limit))

    if (!TextUtils.isEmpty(out)) {
        if (out.startsWith(".")) {
            out = "0" + out
        }
    }
    return out
}

/**
 * 去掉小数电无效数字"0", 比如保留两位小数，如果结果为1.20，会显示为1.2
 */
fun getRoundStringSubZeroAndDot(value: Double, limit: Int): String {
    return subZeroAndDot(getRoundString(value, limit))
}

/**
 * 去掉小数电无效数字"0", 比如保留两位小数，如果结果为1.20，会显示为1.2
 */
fun getRoundStringSubZeroAndDot(value: Float, limit: Int): String {
    return subZeroAndDot(getRoundString(value, limit))
}

/**
 * 去掉小数点后面多余的0
 */
fun subZeroAndDot(s: String?): String {
    var s = s
    // A dot must follow at least one character. For example, "2.4500" becomes "2.45" and "3.00"
    // becomes "3". A string with no dot, such as "120", keeps its zeros, and a null argument
    // throws at the !!.
    if (s!!.indexOf(".") > 0) {
        s = s.replace("0+?$".toRegex(), "")//去掉没用的0 例如：2.4500我们只要2.45
        s = s.replace("[.]$".toRegex(), "")//如果小数点后面都是0的话，我们把.也要去掉
    }
    return s
}

/**
 * 每隔3位加上一个,
 */
fun formatPrice(bd: BigDecimal): String {
    // Locale.US groups digits with commas, and toLong drops the fraction, so 1234567.89 gives
    // "1,234,567".
    val format = NumberFormat.getInstance(Locale.US) as DecimalFormat
    val symbols = format.decimalFormatSymbols
    symbols.groupingSeparator = ','
    return format.format(bd.toLong())
}

fun addLeadingZero(number: Int): String {
    // For example, 7 gives "07" and 12 stays "12".
    return if (number < 10) "0$number" else number.toString()
}

fun extractDigitsFromString(text: String): Double {
    // Keeps only digits and dots, so "Price: 1,299.50" gives 1299.5. Text with no digits, or with
    // several dots such as "1.2.3", fails to parse and returns 0.0.
    return text
        .replace("[^\\.0123456789]".toRegex(), "")
        .let { number ->
            try {
                number.toDouble()
            } catch (e: NumberFormatException) {
                0.0
            }
        }
}

fun getFormatTime(seconds: Long): String {
    // The input is in Unix seconds and is turned into milliseconds, then formatted in the device's
    // default time zone.
    val data = SimpleDateFormat("MM-dd", Locale.getDefault())
    //这里需要转换为毫秒 *1000
    return data.format(seconds * 1000)
}

fun getYearFormatTime(seconds: Long): String {
    // Uses the same seconds-to-milliseconds conversion, with a four-digit year and 24-hour time.
    val data = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    //这里需要转换为毫秒 *1000
    return data.format(seconds * 1000)
}
