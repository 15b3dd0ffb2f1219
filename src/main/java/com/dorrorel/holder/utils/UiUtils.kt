/*
 * Measuring helpers for feed items: dp to pixel conversion, a check for whether text would
 * overflow a line limit, and a property view of getFeedShowLabel.
 */
package com.dorrorel.holder.utils

import android.content.Context
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.data.entity.BaseFeedEntity

/**
 * 根据手机的分辨率从 dp 的单位 转成为 px
 */
fun dip2px(context: Context, dpValue: Float): Int {
    val scale = context.resources.displayMetrics.density
    // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 is 27.5 +
    // 0.5, giving 28 px.
    return (dpValue * scale + 0.5f).toInt()
}

fun dip2px(context: Context, dpValue: Int): Int = dip2px(context, dpValue.toFloat())

@JvmName("contextDip2px")
fun Context.dip2px(dpValue: Float): Int = dip2px(this, dpValue)

/**
 * 文字按 textSizeSp 排版在 width 宽度内是否超过 maxLines 行(超过时显示"全文")
 */
fun calLines(text: CharSequence?, width: Int, maxLines: Int, textSizeSp: Int): Boolean {
    // Null or empty text, or a width not measured yet, reports no overflow.
    if (text.isNullOrEmpty() || width <= 0) return false
    val paint = TextPaint()
    // Sp sizes use scaledDensity from the application context, so the user's font scale is
    // included.
    paint.textSize = textSizeSp * sGetApplicationContext().resources.displayMetrics.scaledDensity
    val layout = StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false)
    return layout.lineCount > maxLines
}

/**
 * 标题前的精华/优秀标记, 见 getFeedShowLabel
 */
val BaseFeedEntity.feedShowLabel: MutableList<Int>?
    @JvmName("feedShowLabel") get() = getFeedShowLabel(this)
