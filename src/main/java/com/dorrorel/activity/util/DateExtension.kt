/*
 * Both instants are read in the device's default time zone, so 23:59 and 00:01 of the next day
 * count as crossing, and a change of year is caught even when the day-of-year numbers match.
 */
package com.dorrorel.activity.util

import java.util.Calendar

/**
 * 两个时间戳（毫秒）之间是否跨过了零点，即不在同一天
 */
fun isCrossZero(before: Long, now: Long): Boolean {
    val a = Calendar.getInstance().apply { timeInMillis = before }
    val b = Calendar.getInstance().apply { timeInMillis = now }
    return a.get(Calendar.YEAR) != b.get(Calendar.YEAR) || a.get(Calendar.DAY_OF_YEAR) != b.get(Calendar.DAY_OF_YEAR)
}
