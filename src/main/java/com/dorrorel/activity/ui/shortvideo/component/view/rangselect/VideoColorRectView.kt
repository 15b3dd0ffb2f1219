package com.dorrorel.activity.ui.shortvideo.component.view.rangselect

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * One coloured span on the effect timeline, from a start to an end fraction of the video. Direction
 * 0 grows to the right of the start; any other value grows to the left.
 */
class VideoColorRectView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr) {

    private var mDrawDirection = 0
    private var mColorId = 0
    private var mStartPercent = 0f
    private var mEndPercent = 0f

    fun setDrawDirection(direction: Int) {
        mDrawDirection = direction
    }

    fun getDrawDirection(): Int = mDrawDirection

    /**
     * The colour is an ARGB value, used as the span's background.
     */
    fun setColorId(colorId: Int) {
        mColorId = colorId
        setBackgroundColor(colorId)
    }

    fun getColorId(): Int = mColorId

    fun setStartPercent(percent: Float) {
        mStartPercent = percent
    }

    fun getStartPercent(): Float = mStartPercent

    fun setEndPercent(percent: Float) {
        mEndPercent = percent
    }

    fun getEndPercent(): Float = mEndPercent
}
