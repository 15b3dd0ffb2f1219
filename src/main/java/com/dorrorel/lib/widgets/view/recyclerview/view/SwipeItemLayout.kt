/*
 * Swipe-to-reveal row driven by scrollX: the layout scrolls its own contents right by up to the
 * summed measured widths of the menu children, so 0 is closed and that sum is fully open. Drags
 * move scrollX directly, while release, open() and close() start a Scroller animation that
 * computeScroll advances on each frame.
 */
package com.dorrorel.lib.widgets.view.recyclerview.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.Scroller

/**
 * Row whose first child is the content and whose further children form a menu laid out to its
 * right; a left swipe reveals the menu. SwipeMenuRecyclerView closes an open row on touches elsewhere.
 */
class SwipeItemLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
        FrameLayout(context, attrs, defStyle) {

    private val mScroller = Scroller(context)
    private val mTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var mSwipeEnable = true
    private var mDownX = 0f
    private var mLastX = 0f
    private var mDragging = false

    /**
     * True whenever any part of the menu shows, including mid-drag or mid-animation.
     */
    val isOpen: Boolean
        get() = scrollX > 0

    fun setSwipeEnable(enable: Boolean) {
        mSwipeEnable = enable
        // Disabling animates the row closed rather than snapping it.
        if (!enable) close()
    }

    fun close() {
        // dx of -scrollX always ends at 0; invalidate starts the computeScroll loop.
        mScroller.startScroll(scrollX, 0, -scrollX, 0)
        invalidate()
    }

    fun open() {
        mScroller.startScroll(scrollX, 0, menuWidth() - scrollX, 0)
        invalidate()
    }

    private fun menuWidth(): Int {
        var width = 0
        // Child 0 is the content and is left out; menu buttons 80 and 120 px wide give 200.
        for (i in 1 until childCount) width += getChildAt(i).measuredWidth
        return width
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Menu children follow the content, right of the visible area.
        var x = right - left
        for (i in 1 until childCount) {
            val child = getChildAt(i)
            child.layout(x, 0, x + child.measuredWidth, child.measuredHeight)
            x += child.measuredWidth
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!mSwipeEnable) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                mDownX = ev.x
                mLastX = ev.x
                mDragging = false
            }
            // Only horizontal travel past the slop starts a drag; the parent list is then kept
            // from intercepting, so it stops scrolling vertically.
            MotionEvent.ACTION_MOVE -> if (Math.abs(ev.x - mDownX) > mTouchSlop) {
                mDragging = true
                parent?.requestDisallowInterceptTouchEvent(true)
            }
        }
        return mDragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!mSwipeEnable) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Claiming the down keeps later moves coming here when no child took it.
                super.onTouchEvent(event)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (!mDragging && Math.abs(event.x - mDownX) > mTouchSlop) {
                    mDragging = true
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
                // Within the slop the row stays put, so a vertical scroll leaves it closed.
                if (mDragging) {
                    // A finger moving left raises scrollX: from 50 with lastX 300 and x 280 it
                    // becomes 70, clamped between closed and fully open.
                    val x = (scrollX + (mLastX - event.x)).toInt().coerceIn(0, menuWidth())
                    scrollTo(x, 0)
                }
                mLastX = event.x
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (mDragging) {
                    // Past half of the menu it snaps open, otherwise closed.
                    if (scrollX > menuWidth() / 2) open() else close()
                    mDragging = false
                    // Returning here skips the default handling of the release, so a swipe does
                    // not also count as a click.
                    return true
                }
            }
        }
        // A tap that never crossed the slop gets default handling.
        return super.onTouchEvent(event) || mDragging
    }

    override fun computeScroll() {
        // computeScrollOffset turns false once the animation finishes, which ends the
        // postInvalidate loop.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.currX, 0)
            postInvalidate()
        }
    }
}
