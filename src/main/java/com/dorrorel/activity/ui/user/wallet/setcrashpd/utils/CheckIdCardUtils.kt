package com.dorrorel.activity.ui.user.wallet.setcrashpd.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Checks a resident identity card number: 18 characters (17 digits and a check digit 0-9 or X,
 * ISO 7064 mod 11-2) or the old 15 digits, with a real birth date.
 */
object CheckIdCardUtils {

    private val WEIGHTS = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
    private const val CHECK_CODES = "10X98765432"

    @JvmStatic
    fun validateCard(card: String?): Boolean {
        val id = card?.trim()?.uppercase(Locale.ROOT) ?: return false
        return when (id.length) {
            18 -> id.substring(0, 17).all { it.isDigit() } && isDate(id.substring(6, 14)) &&
                    id[17] == CHECK_CODES[id.substring(0, 17).mapIndexed { i, c -> (c - '0') * WEIGHTS[i] }.sum() % 11]
            15 -> id.all { it.isDigit() } && isDate("19" + id.substring(6, 12))
            else -> false
        }
    }

    private fun isDate(yyyyMMdd: String): Boolean {
        val format = SimpleDateFormat("yyyyMMdd", Locale.ROOT)
        format.isLenient = false
        return try {
            format.parse(yyyyMMdd) != null
        } catch (e: ParseException) {
            false
        }
    }
}
