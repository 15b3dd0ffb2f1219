package com.dorrorel.comp.account.utils

import java.util.Calendar

/**
 * True when the last login (server time in seconds) lies more than three months back; 0 means the
 * server sent none.
 */
fun isMoreThanThreeMonth(lastLogin: Long): Boolean {
    if (lastLogin <= 0) return false
    val threeMonthsAgo = Calendar.getInstance()
    threeMonthsAgo.add(Calendar.MONTH, -3)
    return lastLogin * 1000 < threeMonthsAgo.timeInMillis
}
