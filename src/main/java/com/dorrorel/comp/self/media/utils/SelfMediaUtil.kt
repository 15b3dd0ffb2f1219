/*
 * Holds a shared preference key and a helper that builds text indented by a leading margin.
 */
package com.dorrorel.comp.self.media.utils

import android.text.SpannableString
import android.text.style.LeadingMarginSpan

const val VIDEO_AUTO_PLAY = "video_auto_play"

fun createIndentedText(text: String, marginFirstLine: Int, marginNextLines: Int): SpannableString {
    val blockQuoteStr = SpannableString(text)

    val leadingMargin = LeadingMarginSpan.Standard(marginFirstLine, marginNextLines)
    // The span covers the whole text, from 0 to length, so it indents every line.
    blockQuoteStr.setSpan(leadingMargin, 0, text.length, 0)

    return blockQuoteStr
}
