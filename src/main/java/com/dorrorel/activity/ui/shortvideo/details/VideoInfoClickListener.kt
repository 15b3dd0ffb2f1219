package com.dorrorel.activity.ui.shortvideo.details

import android.view.View

/**
 * Holds no state, so this one instance can be set on any number of views.
 */
object VideoInfoClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        // Swallows the click so it does not reach views underneath
    }
}
