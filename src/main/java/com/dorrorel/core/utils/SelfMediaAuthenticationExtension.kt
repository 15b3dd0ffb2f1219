/*
 * Puts a self-media or VIP badge on an ImageView, or hides the view when no badge applies. Level 1
 * selects the personal icon and level 2 the enterprise icon. notCircle picks between the two
 * drawable variants of each badge. Both extension functions do nothing when the view or context is
 * null.
 */
package com.dorrorel.core.utils

import android.content.Context
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.dorrorel.basic.ui.R

/**
 * Elvis binds tighter than ==, so null counts as 0 and yields false; only 1 and 2 return true.
 */
fun Int?.isSelfMediaAuthentication(): Boolean = this ?: 0 == 1 || this ?: 0 == 2


fun <T : ImageView> T?.setAuthenticationIcon(context: Context?, mediaLevel: Int? = 0, isVip: Boolean? = false, notCircle: Boolean = true) {
    if (this != null && context != null) {
        this.visibility = View.VISIBLE
        // The level is checked before VIP, so a VIP with level 2 shows the enterprise icon; with
        // neither, the view becomes GONE and frees its space.
        when {
            mediaLevel == 1 -> this.setImageDrawable(ContextCompat.getDrawable(context, if (notCircle) R.drawable.ic_self_media_personal_v10 else R.drawable.ic_self_media_personal_v20))
            mediaLevel == 2 -> this.setImageDrawable(ContextCompat.getDrawable(context, if (notCircle) R.drawable.ic_self_media_enterprise_v10 else R.drawable.ic_self_media_enterprise_v20))
            isVip == true -> this.setImageDrawable(ContextCompat.getDrawable(context, if (notCircle) R.drawable.ic_vip_user else R.drawable.ic_common_user_vip))
            else -> this.visibility = View.GONE
        }
    }
}

// Plain-call form: callers write setAuthenticationIcon(view, context, ...) as well.
@JvmName("setAuthenticationIconOf")
fun setAuthenticationIcon(view: ImageView?, context: Context?, mediaLevel: Int? = 0, isVip: Boolean? = false, notCircle: Boolean = true) =
        view.setAuthenticationIcon(context, mediaLevel, isVip, notCircle)

fun <T : ImageView> T?.setSelfMediaAuthenticationIcon(context: Context?, level: Int = 1, notCircle: Boolean = true) {
    if (this != null && context != null) {
        when {
            // Level 0 uses INVISIBLE, so the view keeps its layout space; any other level, such as
            // 5, falls back to the personal icon.
            level == 0 -> this.visibility = View.INVISIBLE
            else -> {
                this.visibility = View.VISIBLE
                this.setImageDrawable(ContextCompat.getDrawable(context,
                        when (level) {
                            1 -> if (notCircle) R.drawable.ic_self_media_personal_v10 else R.drawable.ic_self_media_personal_v20
                            2 -> if (notCircle) R.drawable.ic_self_media_enterprise_v10 else R.drawable.ic_self_media_enterprise_v20
                            else -> if (notCircle) R.drawable.ic_self_media_personal_v10 else R.drawable.ic_self_media_personal_v20
                        }))
            }
        }
    }
}
