/*
 * Applies a follow status code to a view: a container's background, a text's label and colour, or
 * an icon. The status values are the four constants below. All three extensions do nothing on a
 * null receiver and group the statuses the same way. Statuses 0 and 2 get the not-following look,
 * and the rest get the following look. Only the text variant tells 1 apart from 3. They share no
 * state, so a caller can apply them in any order.
 */
package com.dorrorel.holder.utils

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dorrorel.basic.ui.R

/**
 *  未关注
 * */
const val FOLLOW_STATUS_NOT_FOLLOW = 0

/**
 * 已关注
 * */
const val FOLLOW_STATUS_FOLLOWED = 1

/**
 * 被关注
 * */
const val FOLLOW_STATUS_BEEN_FOLLOW = 2

/**
 * 互相关注
 * */
const val FOLLOW_STATUS_FOLLOW_EACH = 3

/**
 * 关注按钮统一配置
 * */
fun <T : ViewGroup> T?.setFollowContainerBgColor(
    context: Context?,
    followStatus: Int,
    notFollowColor: Int = R.drawable.drawable_focus_blue_frame,
    followColor: Int = R.drawable.drawable_focus_grey_frame
) {
    // Nothing happens when either the receiver or the context is null; setBackgroundResource
    // resolves the drawable through the view itself.
    if (context != null && this != null) {
        // Any status other than 0 or 2, including an unknown value such as 5, gets the followed
        // background.
        when (followStatus) {
            FOLLOW_STATUS_NOT_FOLLOW, FOLLOW_STATUS_BEEN_FOLLOW -> {
                //未关注，被关注
                this.setBackgroundResource(notFollowColor)
            }
            else -> {
                //已关注，互相关注
                this.setBackgroundResource(followColor)
            }
        }
    }
}

/* 相互关注类型，未关注，已关注，被关注，互相关注
*  0. 未关注 1.已关注 2.被关注 3.互相关注
*  */
fun <T : TextView> T?.setFollowTextView(
    context: Context,
    followStatus: Int,
    notFollowText: String = context.getString(R.string.basicui_text_text_add_focus),
    followText: String = context.getString(R.string.basicui_text_text_has_focus),
    followEachText: String = context.getString(R.string.basicui_text_text_follow_each_other),
    notFollowColor: Int = R.color.color_FF0088FF,
    followColor: Int = R.color.color_text_secondary
) {
    if (this != null) {
        // Only the four known statuses match, so any other value leaves the text and colour as
        // they were.
        when (followStatus) {
            FOLLOW_STATUS_NOT_FOLLOW, FOLLOW_STATUS_BEEN_FOLLOW -> {
                //未关注，被关注
                this.setTextColor(ContextCompat.getColor(context, notFollowColor))
                // Status 2 shares the not-followed text and colour with status 0.
                this.text = notFollowText

            }
            FOLLOW_STATUS_FOLLOWED -> {
                //已关注
                this.setTextColor(ContextCompat.getColor(context, followColor))
                this.text = followText
            }
            // Followed and mutual use the same colour and differ only in text.
            FOLLOW_STATUS_FOLLOW_EACH -> {
                //互相关注
                this.setTextColor(ContextCompat.getColor(context, followColor))
                this.text = followEachText
            }

        }
    }
}

fun <T : ImageView> T?.setFollowIcon(
    context: Context,
    followStatus: Int,
    followIcon: Int = R.drawable.ic_common_add_focus,
    notFollowIcon: Int = R.drawable.ic_common_has_focused
) {
    if (this != null) {
        // Visibility is set before the icon is chosen, so an icon hidden earlier is shown again
        // for every status.
        this.visibility = View.VISIBLE
        when (followStatus) {
            // Statuses 0 and 2 get the drawable passed as followIcon (add-focus by default); every
            // other value gets notFollowIcon (has-focused by default).
            FOLLOW_STATUS_NOT_FOLLOW, FOLLOW_STATUS_BEEN_FOLLOW -> {
                //未关注，被关注
                this.setImageDrawable(ContextCompat.getDrawable(context, followIcon))
            }
            else -> {
                //已关注，互相关注
                this.setImageDrawable(ContextCompat.getDrawable(context, notFollowIcon))
            }
        }
    }
}
