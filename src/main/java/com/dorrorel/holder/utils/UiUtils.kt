package com.dorrorel.holder.utils

import android.content.Context
import com.dorrorel.basic.ext.calculateLines
import com.dorrorel.data.entity.BaseFeedEntity

fun Context.dip2px(dpValue: Float): Int = (dpValue * resources.displayMetrics.density + 0.5f).toInt()

/**
 * 标题前显示的标签，同 getFeedShowLabel
 */
val BaseFeedEntity.feedShowLabel: MutableList<Int>?
    get() = getFeedShowLabel(this)

/**
 * 文本在该宽度（px）、字号（sp）下是否超过 maxLines 行
 */
fun calLines(text: CharSequence?, width: Int, maxLines: Int, textSize: Int): Boolean =
    text != null && text.calculateLines(width, textSize) > maxLines
