/*
 * A LinearLayout that the user drags around the screen with one finger. onInterceptTouchEvent
 * records the down point and takes the gesture from child views once the finger has moved at least
 * 5 px on both axes. onTouchEvent then shifts the view by each move's offset and pulls it back
 * inside screen bounds that were read at construction. On release it stores the final position as
 * RelativeLayout margins.
 */
package com.dorrorel.comp.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.core.view.MotionEventCompat

import com.dorrorel.basic.ext.getScreenHeight
import com.dorrorel.basic.ext.getScreenWidth

import kotlin.math.abs

class DragLinearLayout : LinearLayout {
    /**
     * 上个时间的坐标值
     */
    private var mLastTouchY = 0f
    private var mLastTouchX = 0f
    private var mMoveX = 0f
    private var mMoveY = 0f
    /**
     * 累计的 movex - lastx
     */
    private var mDx = 0
    /**
     * 累计的 movey - lasty
     */
    private var mDy = 0
    /**
     * The screen size in pixels is captured once in each constructor and is used as the right and
     * bottom drag bounds.
     */
    private var screenHeight = 0
    private var screenWidth = 0
    private var mDragLeft = 0f
    private var mDragTop = 0f
    private var mDragBottom = 0f
    private var mDragRight = 0f
    /**
     * These flags are set during a move when the proposed position crosses that edge, so the later
     * offset steps snap the view back to it.
     */
    private var moveRight = false
    private var moveLeft = false
    private var moveTop = false
    private var moveBottom = false
    private var isLeft = false

    constructor(context: Context?) : super(context) {
        screenHeight = context!!.getScreenHeight()
        screenWidth = context.getScreenWidth()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        screenHeight = context!!.getScreenHeight()
        screenWidth = context.getScreenWidth()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        screenHeight = context!!.getScreenHeight()
        screenWidth = context.getScreenWidth()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                // 按下去时保存坐标
                mLastTouchX = ev.x
                mLastTouchY = ev.y
                return false
            }
            MotionEvent.ACTION_MOVE -> {
                mMoveX = ev.x
                mMoveY = ev.y
                // 两个方向都移动超过 5 才拦截
                if (abs(mMoveX - mLastTouchX) < 5 || abs(mMoveY - mLastTouchY) < 5) {
                    return false
                }
                return true
            }
        }
        return false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (MotionEventCompat.getActionMasked(ev)) {
            MotionEvent.ACTION_MOVE -> {
                moveRight = false
                moveLeft = moveRight
                moveTop = moveLeft
                moveBottom = moveTop
                // ev.x is measured relative to this view, so after the view is offset by dx the
                // finger sits at the down point again. That is why the down coordinates are not
                // updated during the drag.
                val dx = ev.x - mLastTouchX
                val dy = ev.y - mLastTouchY
                mDragLeft = left + dx
                mDragTop = top + dy
                mDragRight = right + dx
                mDragBottom = bottom + dy

                //-----左---------
                if (mDragLeft < 0) {
                    moveLeft = true
                    mDragLeft = 0f
                    mDragRight = 0 + width.toFloat()
                }

                //-----右--------------
                if (mDragRight > screenWidth) {
                    moveRight = true
                    mDragRight = screenWidth.toFloat()
                    mDragLeft = mDragRight - width
                }

                //-----上--------------
                if (mDragTop < 0) {
                    moveTop = true
                    mDragTop = 0f
                    mDragBottom = 0 + height.toFloat()
                }

                //----------底---------
                if (mDragBottom > screenHeight) {
                    moveBottom = true
                    mDragBottom = screenHeight.toFloat()
                    mDragTop = mDragBottom - height
                }
                mDx += dx.toInt()
                mDy += dy.toInt()

                // The view moves first and is corrected afterwards: with left at 100 and dx at
                // -150, it lands at -50, and offsetLeftAndRight(50) brings it back to 0.
                offsetLeftAndRight(dx.toInt())
                offsetTopAndBottom(dy.toInt())
                if (moveLeft) {
                    offsetLeftAndRight(-left)
                }
                if (moveRight) {
                    offsetLeftAndRight(screenWidth - right)
                }
                if (moveTop) {
                    offsetTopAndBottom(-top)
                }
                if (moveBottom) {
                    mDy += screenHeight - bottom
                    offsetTopAndBottom(screenHeight - bottom)
                }
            }
            MotionEvent.ACTION_UP -> {
                // Offsets only shift the current frame, so the end position is saved as left and
                // top margins that a later layout pass keeps.
                val rlp = RelativeLayout.LayoutParams(width, height)
                rlp.setMargins(left, top, 0, 0)
                layoutParams = rlp
            }
        }
        // Consuming every event, including the down, keeps the move and up events coming to this
        // view.
        return true
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
    }
}
