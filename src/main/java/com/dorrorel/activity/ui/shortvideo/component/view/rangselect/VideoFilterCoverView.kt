/*
 * Shows a strip of video thumbnails with a cursor the user drags to pick a position, reported as a
 * fraction of the strip width. onTouchEvent accepts touches within 40 px of the cursor's screen
 * span. It calls onBeginChange on DOWN, onCursorChange on each in-bounds MOVE and onEndChange on
 * UP. The isTouching flag makes setPercent skip programmatic cursor moves during a drag. Callers
 * fill the strip with addBitmap and replace frames with updateBitmap.
 */
package com.dorrorel.activity.ui.shortvideo.component.view.rangselect

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.dorrorel.activity.R
import com.dorrorel.basic.utils.bindView

import org.lasque.tusdk.core.TuSdkContext
import org.lasque.tusdk.core.utils.ThreadHelper

/**
 * Thumbnail strip with a draggable cursor. It uses the same touch rules as the effect view but has
 * no color ranges, and lifting the finger outside the cursor area still ends the drag.
 */
class VideoFilterCoverView : RelativeLayout {
    private val mCursorView by bindView<ImageView>(R.id.iv_cursor)
    private val mCoverListView by bindView<VideoCoverListView>(R.id.cover_list)
    private var mListener: OnCursorChangeListener?=null
    /**
     * When false, onTouchEvent returns false immediately and nothing is consumed.
     */
    private var isEnable = true // 可用
    /**
     * Set by DOWN inside the cursor area and cleared by UP or CANCEL, whether or not those land
     * inside the area.
     */
    private var isTouching = false

    constructor(context: Context)   : super(context) { init() }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) { init() }
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { init() }
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) { init() }

    fun setOnCursorChangeListener(listener: OnCursorChangeListener) {
        mListener = listener
    }

    /**
     * Runs in every constructor, because the cursor and the strip are bound from this layout.
     */
    private fun init() {
        LayoutInflater.from(context).inflate(R.layout.layout_filter_cover_view, this)
    }

    /**
     * Expects a raw screen x, since it is compared with getLocationOnScreen. For example, a cursor
     * at screen left 200 with width 30 accepts x from 160 to 270.
     */
    private fun isTouchPointInView(view: View?, x: Float): Boolean {
        if (null == view) {
            return false
        }
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val left = location[0]
        val right = left + view.measuredWidth
        if (x >= left && x <= right) {
            return true
        }

        // 允许在游标左右各 40 像素内触摸
        val lf = location[0] - 40
        val tp = right + 40
        if (x >= lf && x <= tp) {
            return true
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnable) {
            return false
        }
        if (isTouchPointInView(mCursorView, event.rawX)) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    mListener?.onBeginChange()
                    isTouching = true
                }
                MotionEvent.ACTION_MOVE -> {
                    // The bounds are the strip's edges, compared with the local event.x. Crossing
                    // either edge snaps the cursor and returns false without calling
                    // onCursorChange.
                    val maxX = mCoverListView.right
                    val minX = mCoverListView.left
                    val positionX: Float = if ( (mCursorView.x  < minX ) || ( event.x  < minX) ) {
                        mCursorView.x = minX.toFloat()
                        return false
                    } else if ( (mCursorView.x >= maxX) || ( event.x >= maxX) ) {
                        // Keeps half the cursor inside at the right edge; with maxX 700 and width
                        // 30, x becomes 685.
                        mCursorView.x = maxX.toFloat() - mCursorView.width / 2
                        return false
                    } else {
                        event.x
                    }

                    mCursorView.x = positionX
                    // Divides by the strip width, caps the result at 1 and reports values under
                    // 0.06 as 0. With width 500, x 25 gives 0.05, which becomes 0, and x 250 gives
                    // 0.5.
                    var percent = mCursorView.x / mCoverListView.width
                    if (percent > 1) {
                        percent = 1f
                    }
                    if (percent < 0.06) {
                        percent = 0f
                    }
                    mListener?.onCursorChange(percent)
                }
                MotionEvent.ACTION_UP -> {
                    mListener?.onEndChange()
                    isTouching = false
                }
                MotionEvent.ACTION_CANCEL -> {
                    val maxX = mCoverListView.right
                    val minX = mCoverListView.left
                    val percent: Float
                    // CANCEL snaps to an edge only when the cursor and the finger are both past
                    // it. Every path clears isTouching, and the listener is not notified.
                    if ((mCursorView.x<minX) && (event.x<minX)) {
                        mCursorView.x = minX.toFloat()
                        isTouching = false
                        return false
                    } else if ((mCursorView.x>=maxX) && (event.x>=maxX)) {
                        mCursorView.x = maxX.toFloat() - mCursorView.width / 2
                        isTouching = false
                        return false
                    }

                    percent = mCursorView.x / mCoverListView.width
                    isTouching = false
                }
            }
            return true
        }
        // Outside the widened cursor area an UP or CANCEL still ends the drag, so setPercent is
        // not left blocked.
        if (isTouching && (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL)) {
            // Only UP calls onEndChange; a CANCEL outside the area just clears the flag.
            if (event.action == MotionEvent.ACTION_UP) {
                mListener?.onEndChange()
            }
            isTouching = false
        }
        return super.onTouchEvent(event)
    }

    fun addBitmap(bitmap: Bitmap) {
        mCoverListView.addBitmap(bitmap)
    }

    fun updateBitmap(index: Int, bitmap: Bitmap) {
        mCoverListView.updateBitmap(index, bitmap)
    }

    /**
     * Returns early during a drag. Otherwise it posts a cursor move to percent of the strip width
     * plus 16 dp, so with width 500 and 0.4 the cursor goes to 200 px plus 16 dp.
     */
    fun setPercent(percent: Float) {
        if (isTouching) {
            return
        }
        ThreadHelper.post {
            mCursorView.x = mCoverListView.width * percent + TuSdkContext.dip2px(16f)
        }
    }

    /**
     * 滑动监听
     */
    interface OnCursorChangeListener {
        /**
         * Gets values between 0 and 1; anything under 0.06 arrives as 0.
         */
        fun onCursorChange(percent: Float)
        fun onBeginChange()
        fun onEndChange()
    }
}
