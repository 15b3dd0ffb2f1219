package com.dorrorel.activity.ui.shortvideo.component.view.rangselect

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

/**
 * Row of video frames under a range bar, one image per frame, each as tall as the row and square.
 */
class VideoCoverListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = HORIZONTAL
    }

    fun addBitmap(bitmap: Bitmap) {
        val imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.setImageBitmap(bitmap)
        val size = if (height > 0) height else ViewGroup.LayoutParams.MATCH_PARENT
        addView(imageView, LayoutParams(if (height > 0) height else bitmap.width, size))
    }

    /**
     * Replaces the frame at index; an index with no frame yet is ignored.
     */
    fun updateBitmap(index: Int, bitmap: Bitmap) {
        (getChildAt(index) as? ImageView)?.setImageBitmap(bitmap)
    }

    /**
     * Width of all frames together, in px.
     */
    fun getTotalWidth(): Int {
        var total = 0
        for (i in 0 until childCount) {
            total += getChildAt(i).width
        }
        return if (total > 0) total else width
    }
}
