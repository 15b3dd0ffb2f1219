/*
 * Styles follow controls from a follow status code: a container background, a label's text and
 * color, and an icon. All three give "not followed" and "followed by the other" the same
 * not-followed style. They treat the remaining statuses as already following. Callers may override
 * every resource, and a null receiver returns without effect.
 */
package com.dorrorel.core.utils

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.dorrorel.basic.ui.R

/**
 * Statuses 0 and 2 share one style in every helper below, so changing one of these values changes
 * which style a server code maps to.
 */
const val FOLLOW_STATUS_NOT_FOLLOW: Int = 0 //未关注
const val FOLLOW_STATUS_FOLLOWED: Int =  1 //已关注
const val FOLLOW_STATUS_BEEN_FOLLOW: Int = 2 //被关注
const val FOLLOW_STATUS_FOLLOW_EACH: Int = 3 //互相关注

fun <T : ViewGroup> T?.setFollowContainerBgColor(
    context: Context?,
    followStatus: Int,
    @DrawableRes notFollowColor: Int = R.drawable.drawable_focus_blue_frame,
    @DrawableRes followColor: Int = R.drawable.drawable_focus_grey_frame
) {
    // Returns without change if either the context or the view is null. The context is only
    // checked here and never used.
    context ?: return
    if (this == null) return
    when (followStatus) {
        // The else branch covers status 1, status 3 and any unknown value.
        FOLLOW_STATUS_NOT_FOLLOW, FOLLOW_STATUS_BEEN_FOLLOW -> this.setBackgroundResource(
            notFollowColor
        )

        else -> {
            this.setBackgroundResource(followColor)
        }
    }
}

fun <T : TextView> T?.setFollowTextView(
    context: Context,
    followStatus: Int,
    notFollowText: String = context.getString(R.string.basicui_text_text_add_focus),
    followText: String = context.getString(R.string.basicui_text_text_has_focus),
    followEachText: String = context.getString(R.string.basicui_text_text_follow_each_other),
    @ColorRes notFollowColor: Int = R.color.color_FF0088FF,
    @ColorRes followColor: Int = R.color.color_text_secondary
) {
    if (this == null) return
    // There is no else branch, so a status outside 0–3 leaves the current text and color
    // untouched.
    when (followStatus) {
        FOLLOW_STATUS_NOT_FOLLOW, FOLLOW_STATUS_BEEN_FOLLOW -> {
            this.setTextColor(ContextCompat.getColor(context, notFollowColor))
            this.text = notFollowText
        }

        FOLLOW_STATUS_FOLLOWED -> {
            this.setTextColor(ContextCompat.getColor(context, followColor))
            this.text = followText
        }

        FOLLOW_STATUS_FOLLOW_EACH -> {
            this.setTextColor(ContextCompat.getColor(context, followColor))
            this.text = followEachText
        }
    }
}

fun <T : ImageView> T?.setFollowIcon(
    context: Context,
    followStatus: Int,
    @DrawableRes followIcon: Int = R.drawable.ic_common_add_focus,
    @DrawableRes notFollowIcon: Int = R.drawable.ic_common_has_focused
) {
    if (this == null) return
    // This runs on every non-null call, so a hidden icon shows again, even for an unknown status.
    this.visibility = View.VISIBLE
    when (followStatus) {
        // Statuses 0 and 2 get followIcon. Statuses 1, 3 and any other value get notFollowIcon.
        FOLLOW_STATUS_NOT_FOLLOW, FOLLOW_STATUS_BEEN_FOLLOW -> {
            this.setImageDrawable(ContextCompat.getDrawable(context, followIcon))
        }

        else -> {
            this.setImageDrawable(ContextCompat.getDrawable(context, notFollowIcon))
        }
    }
}
