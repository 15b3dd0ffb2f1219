/*
 * Top-level styling helpers that pick colors, backgrounds, icons, a layout id or an HTML label
 * prefix depending on AfterChange.isBeforeVersion(), so holders render either the older or the
 * newer look. Colors come from application resources without a theme. The two
 * historyTextColorIconHolder functions are told apart by their TextView or ImageView parameter.
 * The receiver form of updateTextColorHolder carries its own JVM name because otherwise both forms
 * would compile to the same static signature.
 */
package com.dorrorel.holder.base

import android.widget.ImageView
import android.widget.TextView
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.configuration.sGetApplication
import com.dorrorel.core.utils.ShapeUtils
import com.dorrorel.core.utils.after.AfterChange
import com.dorrorel.holder.R

/**
 * 按新旧版本切换holder样式
 *
 */
fun historyTextColorIconHolder(mTvCarHistoryName: TextView) {
    //头部的标题
    if (!AfterChange.isBeforeVersion()) {
        // In the older version this function changes nothing, so a recycled view keeps whatever
        // style it was given before.
        mTvCarHistoryName.setTextColor(sGetApplication().resources.getColor(R.color.color_text_white))
        mTvCarHistoryName.background = ShapeUtils.getPartRoundRectDrawable(dp2px(6), 0, dp2px(6), 0,
                sGetApplication().resources.getColor(R.color.color_f7b500), true, 0)
    }
}

fun historyNameTypeColorIconHolder(mTvCarHistoryName: TextView) {
    //头部的标题
    if (AfterChange.isBeforeVersion()) {
        // Both branches draw the same shape and differ only in fill color. The older branch leaves
        // the text color untouched.
        mTvCarHistoryName.background = ShapeUtils.getPartRoundRectDrawable(dp2px(6), 0, dp2px(6), 0,
                sGetApplication().resources.getColor(R.color.color_blue_normal), true, 0)
    } else {
        mTvCarHistoryName.setTextColor(sGetApplication().resources.getColor(R.color.color_text_white))
        mTvCarHistoryName.background = ShapeUtils.getPartRoundRectDrawable(dp2px(6), 0, dp2px(6), 0,
                sGetApplication().resources.getColor(R.color.color_2fbf96), true, 0)

    }
}

//头部的箭头
fun historyTextColorIconHolder(imageView: ImageView) {
    if (AfterChange.isBeforeVersion()) {
        imageView.setImageResource(R.drawable.icon_select_car_history_blue_arrow)
    } else {
        imageView.setImageResource(R.drawable.icon_select_car_history_blue_arrow_after)
    }
}

fun updateBannerViewPagerIndicatorHolder(): Int {
    return if (AfterChange.isBeforeVersion()) {
        // Returns a layout resource id for the caller to inflate, not a view.
        R.layout.item_article_recommend_header_view
    } else {
        R.layout.item_article_recommend_header_view_after
    }
}

fun historyTextColorHolder(textView: TextView) {
    if (AfterChange.isBeforeVersion()) {
        textView.setTextColor(sGetApplication().resources.getColor(R.color.color_0088FF))
    } else {
        textView.setTextColor(sGetApplication().resources.getColor(R.color.color_222222))
    }
}

/**
 * Returns an HTML font fragment as a plain string. The caller must parse it as HTML for the color
 * to show.
 */
fun itemTextLabelColorHolder(): String {
    return if (AfterChange.isBeforeVersion()) {
        "<font color=\"#0077FF\"># </font>"
    } else {
        "<font color=\"#2FBF96\"># </font>"
    }
}

fun updateTextColorHolder(textView: TextView) {
    // 活动、投票、问答 旧版 181818，新版 F7B500
    // 原创及其他 旧版 0077FF，新版 2FBF96
    val text = textView.text
    // Labels are matched by exact text. The first and last branches set the same colors, so only
    // the three grouped labels get different ones.
    if (text == "原创") {
        if (AfterChange.isBeforeVersion()) {
            textView.setTextColor(sGetApplication().resources.getColor(R.color.color_0077FF))
        } else {
            textView.setTextColor(sGetApplication().resources.getColor(R.color.color_2fbf96))
        }
    } else if (text == "活动" || text == "投票" || text == "问答") {
        if (AfterChange.isBeforeVersion()) {
            textView.setTextColor(sGetApplication().resources.getColor(R.color.color_181818))
        } else {
            textView.setTextColor(sGetApplication().resources.getColor(R.color.color_f7b500))
        }
    } else {
        if (AfterChange.isBeforeVersion()) {
            textView.setTextColor(sGetApplication().resources.getColor(R.color.color_0077FF))
        } else {
            textView.setTextColor(sGetApplication().resources.getColor(R.color.color_2fbf96))
        }
    }
}

/**
 * Receiver form of updateTextColorHolder(textView).
 */
@JvmName("updateTextColorHolderOf")
fun TextView.updateTextColorHolder() = updateTextColorHolder(this)
