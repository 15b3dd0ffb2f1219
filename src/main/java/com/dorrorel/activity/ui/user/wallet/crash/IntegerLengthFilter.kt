package com.dorrorel.activity.ui.user.wallet.crash

import android.text.InputFilter
import android.text.Spanned

/** Keeps the integer part at four digits unless a decimal point follows. */
object IntegerLengthFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int,
                        dend: Int): String? {
        val s = dest.toString()
        // The check uses dest length, not cursor position. For example, "1234" rejects "5" but
        // accepts ".".
        if (source.isNotEmpty() && source != "." && !s.contains(".") && s.length == 4) {
            return ""
        }
        return null
    }
}
