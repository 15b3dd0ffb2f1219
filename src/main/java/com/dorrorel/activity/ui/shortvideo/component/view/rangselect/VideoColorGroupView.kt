package com.dorrorel.activity.ui.shortvideo.component.view.rangselect

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Holds the coloured effect spans over the frame row. Each span is placed at its start fraction of
 * this view's width and is as wide as its end fraction allows; the last added span is the one that
 * grows while an effect is being pressed.
 */
class VideoColorGroupView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    private val mRects = ArrayList<VideoColorRectView>()

    fun addColorRect(rectView: VideoColorRectView) {
        val lp = LayoutParams(spanWidth(rectView), LayoutParams.MATCH_PARENT)
        lp.leftMargin = (width * rectView.getStartPercent()).toInt()
        mRects.add(rectView)
        addView(rectView, lp)
    }

    /**
     * Removes and returns the last span, or null when there is none.
     */
    fun removeLastColorRect(): VideoColorRectView? {
        if (mRects.isEmpty()) return null
        val last = mRects.removeAt(mRects.size - 1)
        removeView(last)
        return last
    }

    fun getLastColorRect(): VideoColorRectView? = mRects.lastOrNull()

    /**
     * Sets the width of the last span in px.
     */
    fun updateLastWidth(width: Int) {
        val last = mRects.lastOrNull() ?: return
        val lp = last.layoutParams
        lp.width = width
        last.layoutParams = lp
    }

    fun clearAllColorRect() {
        mRects.clear()
        removeAllViews()
    }

    private fun spanWidth(rectView: VideoColorRectView): Int {
        val span = rectView.getEndPercent() - rectView.getStartPercent()
        return if (span > 0) (width * span).toInt() else 0
    }
}
