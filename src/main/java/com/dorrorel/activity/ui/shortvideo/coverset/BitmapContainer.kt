package com.dorrorel.activity.ui.shortvideo.coverset

import android.graphics.Bitmap

/**
 * Holder for one frame and its index; each emitted frame gets its own.
 */
class BitmapContainer {

    var bitmap: Bitmap? = null
    var index: Int = 0

    fun setValue(frame: Bitmap, index: Int) {
        bitmap = frame
        this.index = index
    }
}
