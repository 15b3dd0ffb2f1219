package com.dorrorel.activity.ui.user.wallet.crash

import android.text.InputFilter
import android.text.Spanned

/** Rejects a decimal point typed into an empty field. */
object LeadingDotFilter : InputFilter {
    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?,
                        dstart: Int, dend: Int): String? {
        // Only a lone "." into an empty field is blocked, so "0." can still be typed.
        if (source == "." && dest.toString().isEmpty()) {
            return ""
        }

        return null
    }
}
