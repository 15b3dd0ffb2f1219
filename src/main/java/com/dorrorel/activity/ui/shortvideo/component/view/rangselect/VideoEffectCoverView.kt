/*
 * Stacks a thumbnail strip, a group of colored range rectangles and a draggable cursor, all from
 * one inflated layout, and turns drags on the cursor into a playback fraction for a listener.
 * Touches within the cursor's screen span, widened by 40 px on each side, drive the listener
 * through onBeginChange, onCursorChange and onEndChange. While a drag is under way, isTouching
 * stops setPercent from moving the cursor under the finger. As playback advances, callers grow the
 * newest color rectangle with updateScrollPercent, and they remove or clear rectangles through the
 * color group.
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

class VideoEffectCoverView : RelativeLayout {
    private val mCursorView by bindView<ImageView>(R.id.iv_cursor)
    private val mCoverListView by bindView<VideoCoverListView>(R.id.cover_list)
    private val mColorGroupView by bindView<VideoColorGroupView>(R.id.color_group)
    private val mViewLeft by bindView<View>(R.id.view_left)
    private val mViewRight by bindView<View>(R.id.view_right)
    private var mListener: OnCursorChangeListener?=null
    /**
     * When false, onTouchEvent returns false at once and the view consumes no touch.
     */
    private var isEnable = true // 可用
    /**
     * Set by an ACTION_DOWN inside the cursor area and cleared by UP, CANCEL or any event outside
     * that area; while it is set, setPercent does nothing.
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
     * Called from every constructor, because the bound child views come from this inflated layout.
     */
    private fun init() {
        LayoutInflater.from(context).inflate(R.layout.layout_effect_cover_view, this)
    }

    /**
     * Compares a raw screen x with the view's on-screen span, so callers must pass rawX, not a
     * view-local x. Example: a cursor at screen left 100 with measured width 20 accepts x from 60
     * to 160.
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
        // Only touches inside the widened cursor area are handled here; all others go to the else
        // branch.
        if (isTouchPointInView(mCursorView, event.rawX)) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    mListener?.onBeginChange()
                    isTouching = true
                }
                MotionEvent.ACTION_MOVE -> {
                    // Local event.x is checked against the strip's edges. If either the cursor or
                    // the finger is past an edge, the cursor snaps to that edge, the listener is
                    // not called and the event reports unhandled.
                    val positionX: Float = if (mCursorView.x < mCoverListView.left || event.x < mCoverListView.left) {
                        mCursorView.x = mCoverListView.left.toFloat()
                        return false
                    } else if (mCursorView.x >= mCoverListView.right || event.x >= mCoverListView.right) {
                        // Subtracts half the cursor width at the right edge; for example, a right
                        // edge of 700 and a cursor width of 20 put the cursor at 690.
                        mCursorView.x = mCoverListView.right.toFloat() - mCursorView.width / 2
                        return false
                    } else {
                        event.x
                    }

                    mCursorView.x = positionX
                    // Takes the fraction of the strip width and adds a dead zone near the start.
                    // With width 600, x 30 gives 0.05, which becomes 0, and x 300 gives 0.5; the
                    // result always lies between 0 and 1.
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
                // CANCEL snaps the cursor to an edge only when both the cursor and the finger are
                // past it; in every path it clears isTouching without calling the listener.
                MotionEvent.ACTION_CANCEL -> {
                    val percent: Float
                    if (mCursorView.x < mCoverListView.left && event.x < mCoverListView.left) {
                        mCursorView.x = mCoverListView.left.toFloat()
                        isTouching = false
                        return false
                    } else if (mCursorView.x >= mCoverListView.right && event.x >= mCoverListView.right) {
                        mCursorView.x = mCoverListView.right.toFloat() - mCursorView.width / 2
                        isTouching = false
                        return false
                    }

                    percent = mCursorView.x / mCoverListView.width
                    isTouching = false
                }
            }
            return true
        } else {
            // 其他区域，结束拖动
            mListener?.onEndChange()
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

    fun addColorRect(rectView: VideoColorRectView) {
        mColorGroupView.addColorRect(rectView)
    }

    /**
     * Removes the newest color rectangle and returns it, or null when the group returns none.
     */
    fun deletedColorRect(): VideoColorRectView? {
        return mColorGroupView.removeLastColorRect()
    }

    /**
     * Stretches the newest rectangle from its start to percent of the full strip width. For
     * example, a total of 1000, a start of 0.2 and a percent of 0.5 give 300 px. Does nothing when
     * no rectangle exists.
     */
    fun updateScrollPercent(percent: Float) {
        val lastColorRectView = mColorGroupView.getLastColorRect()
        lastColorRectView?.let {
            val toX = getTotalWidth() * (percent - it.getStartPercent())
            it.setEndPercent(percent)
            mColorGroupView.updateLastWidth(toX.toInt())
        }
    }

    fun getTotalWidth(): Int = mCoverListView.getTotalWidth()

    fun clearAllColorRect() {
        mColorGroupView.clearAllColorRect()
    }

    /**
     * Ignored during a drag so that playback updates don't fight the finger. Otherwise the posted
     * runnable places the cursor at percent of the strip width plus 4 dp; with width 600 and 0.5,
     * that is 300 px plus 4 dp.
     */
    fun setPercent(percent: Float) {
        if (isTouching) {
            return
        }
        ThreadHelper.post {
            mCursorView.x = mCoverListView.width * percent + TuSdkContext.dip2px(4f)
        }
    }

    /**
     *  左右挡板位置
     */
    fun setLeftBarPosition(percent: Float) {
    }

    fun setRightBarPosition(percent: Float) {
    }

    /**
     * 滑动监听
     */
    interface OnCursorChangeListener {
        /**
         * Receives a value between 0 and 1, with anything under 0.06 reported as 0.
         */
        fun onCursorChange(percent: Float)
        fun onBeginChange()
        fun onEndChange()
    }
}
