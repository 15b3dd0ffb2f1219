package com.dorrorel.activity.ui.shortvideo.coverset

import android.graphics.Bitmap

/**
 * Process-wide holder for one frame and its index; each setValue replaces both.
 */
object BitmapContainer {

    var bitmap: Bitmap? = null
    var index: Int = 0

    fun setValue(frame: Bitmap, index: Int) {
        bitmap = frame
        this.index = index
    }
}
