/*
 * Closes an open swipe row when a touch lands elsewhere in the list. On ACTION_DOWN it finds the
 * first child holding an open SwipeItemLayout and hit-tests the touch against the visible
 * children; if the touched child is a different one, it closes that layout and drops the gesture.
 * Secondary pointers are always refused.
 */
package com.dorrorel.lib.widgets.view.recyclerview.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

open class SwipeMenuRecyclerView : RecyclerView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Returns the first visible child whose hit rect contains the point, or null over empty space
     * such as below the last row.
     */
    private fun findChildViewUnder(x: Int, y: Int): View? {
        val rect = Rect()
        for (i in 0 until childCount) {
            val childView = getChildAt(i)
            if (childView.visibility == View.VISIBLE) {
                childView.getHitRect(rect)
                if (rect.contains(x, y)) return childView
            }
        }
        return null
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val x = ev.x.toInt()
                val y = ev.y.toInt()
                // With no open row the event is dispatched normally.
                val openChildView = findOpenChildView() ?: return super.dispatchTouchEvent(ev)
                // A null hit on empty space also differs from the open row, so a tap there closes
                // the row too.
                if (openChildView != findChildViewUnder(x, y)) {
                    val swipeItemLayout = findSwipeItemLayout(openChildView)
                    if (swipeItemLayout != null) {
                        swipeItemLayout.close()
                        // Returning false on ACTION_DOWN stops the rest of this gesture from
                        // arriving here, so the closing tap neither scrolls nor clicks.
                        return false
                    }
                }
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                return false
            }
            else -> {
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun findOpenChildView(): View? {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val swipeItemLayout = findSwipeItemLayout(child)
            if (swipeItemLayout != null && swipeItemLayout.isOpen) {
                return getChildAt(i)
            }
        }
        return null
    }

    /**
     * Depth-first search: returns the view itself if it is a SwipeItemLayout, otherwise the first
     * one among its descendants, otherwise null.
     */
    private fun findSwipeItemLayout(child: View): SwipeItemLayout? {
        if (child is SwipeItemLayout) {
            return child
        } else if (child is ViewGroup) {
            val parent = child as ViewGroup?
            val childCount = parent!!.childCount
            for (j in 0 until childCount) {
                val itemLayout = findSwipeItemLayout(parent.getChildAt(j))
                if (itemLayout != null) {
                    return itemLayout
                }
            }
        }
        return null
    }

}
