/*
 * Shows a cover strip with a draggable cursor and also holds a RangeSelectionBar, whose listeners,
 * bar positions and minimum width are set through setters that forward to it. A cursor drag
 * reports a 0..1 position to OnCursorChangeListener. A press inside the widened band around the
 * cursor starts the drag, and each move puts the cursor's left edge at the finger, inside the
 * strip's edges. A release or cancel ends the drag even when it lands outside the band. The
 * isTouching flag, shared by onTouchEvent and setPercent, stops position updates sent from outside
 * from moving the cursor during a drag.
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
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.bindView

import org.lasque.tusdk.core.utils.ThreadHelper

class VideoCropCoverView: RelativeLayout {
    private val mCursorView by bindView<ImageView>( R.id.iv_cursor)
    private val mCoverListView by bindView<VideoCoverListView>( R.id.cover_list)
    private val mSelectRange by bindView<RangeSelectionBar>( R.id.rang_bar)
    /**
     * The horizontal offset (8dp) that setPercent adds to the strip-width fraction when it places
     * the cursor.
     */
    private val mMarginSize = dp2px(8)
    /**
     * Receives the drag callbacks; while it is null, drags move the cursor without reporting
     * anything.
     */
    private var mListener: OnCursorChangeListener? = null
    /**
     * When false, onTouchEvent declines every event.
     */
    private var isEnable = true
    /**
     * Set by a press inside the cursor band and cleared by a release or cancel; while it is set,
     * setPercent does nothing.
     */
    private var isTouching = false

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    fun setOnCursorChangeListener(listener: OnCursorChangeListener) {
        this.mListener = listener
    }

    /**
     * The range bar handles its own touches and callbacks; these setters only forward to it.
     */
    fun setSelectRangeChangedListener(changedListener: RangeSelectionBar.OnSelectRangeChangedListener){
        mSelectRange.setSelectRangeChangedListener(changedListener)
    }
    fun setOnTouchSelectBarListener(onTouchSelectBarListener: RangeSelectionBar.OnTouchSelectBarListener){
        mSelectRange.setOnTouchSelectBarListener(onTouchSelectBarListener)
    }

    fun setLeftBarPosition(percent:Float){
        mSelectRange.setLeftBarPosition(percent)
    }

    fun setRightBarPosition(percent:Float){
        mSelectRange.setRightBarPosition(percent)
    }

    fun setMinWidth(minPercent:Float){
        mSelectRange.setMinWidth(minPercent)
    }

    private fun init() {
        // Passing this as the root attaches the inflated children, including the cursor, cover
        // list and range bar, to this layout.
        LayoutInflater.from(context).inflate(R.layout.layout_crop_cover_view, this)
    }

    interface OnCursorChangeListener {
        fun onCursorChange(percent: Float)

        fun onBeginChange()

        fun onEndChange()
    }

    // Accepts touches on the view or within 40px on either side of it
    private fun isTouchPointInView(view: View?, x: Float): Boolean {
        // The bounds come from the on-screen position and measured width, so x must be a screen
        // coordinate; a cursor at screen left 100 with width 20 accepts x from 60 to 160.
        if (view == null) {
            return false
        }
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val left = location[0]
        val right = left + view.measuredWidth
        return if (x >= left && x <= right) {
            true
        } else {
            if (x >= left - 40 && x <= right + 40) {
                true
            } else {
                false
            }

        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnable) {
            return false
        }
        // The hit test uses screen-space rawX against the cursor's on-screen position, widened by
        // 40px. Touches outside go to the default handling, except the end of a drag.
        if (isTouchPointInView(mCursorView, event.rawX) ||
            (isTouching && (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL))) {
            // Also entered for the release or cancel of an active drag wherever it lands, so both
            // actions always clear isTouching.
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    mListener?.onBeginChange()
                    isTouching = true
                }
                MotionEvent.ACTION_MOVE -> {
                    // A move past the left edge pins the cursor to the strip's left edge and
                    // returns false without reporting a position.
                    if (mCursorView.x < mCoverListView.left || event.x < mCoverListView.left) {
                        mCursorView.x = mCoverListView.left.toFloat()
                        return false
                    }
                    // This check tests the cursor's left x. Past the right edge, the cursor is
                    // placed half its width left of that edge, so right 620 with width 20 gives
                    // 610.
                    if (mCursorView.x  >= mCoverListView.right || event.x  >= mCoverListView.right) {
                        mCursorView.x = (mCoverListView.right - mCursorView.width/2).toFloat()
                        return false
                    }
                    // The cursor's left edge follows the finger: event.x 300 gives x 300 and, on a
                    // strip 600 wide, a percent of 0.5.
                    mCursorView.x = event.x
                    var percent = mCursorView.x / mCoverListView.width
                    if (percent > 1) {
                        percent = 1f
                    }
                    // Values below 0.06 snap to 0; for example, x 30 over 600 (0.05) reports 0.
                    if (percent < 0.06) {
                        percent = 0f
                    }
                    mListener?.onCursorChange(percent)
                }
                // A cancel clears the drag flag without calling onEndChange, and first snaps the
                // cursor to an edge when both the cursor and the finger are past that edge.
                MotionEvent.ACTION_CANCEL -> {
                    if (mCursorView.x < mCoverListView.left && event.x < mCoverListView.left) {
                        mCursorView.x = mCoverListView.left.toFloat()
                        isTouching = false
                        return false
                    }
                    if (mCursorView.x  >= mCoverListView.right && event.x  >= mCoverListView.right) {
                        mCursorView.x = (mCoverListView.right - mCursorView.width/2).toFloat()
                        isTouching = false
                        return false
                    }
                    isTouching = false
                }
                // Reached even when the release is outside the band, because the entry condition
                // accepts the end of an active drag.
                MotionEvent.ACTION_UP -> {
                    mListener?.onEndChange()
                    isTouching = false
                }
            }
            return true
        }
        return super.onTouchEvent(event)
    }

    fun addBitmap(bitmap: Bitmap) {
        mCoverListView.addBitmap(bitmap)
    }

    fun updateBitmap(index:Int,bitmap: Bitmap){
        mCoverListView.updateBitmap(index, bitmap)
    }

    fun setPercent(percent: Float) {
        // Skipped during a drag. Otherwise x is set inside ThreadHelper.post to the strip-width
        // fraction plus mMarginSize, so percent 0.25 on an 800px strip gives 200 plus 8dp.
        if(isTouching) return
        ThreadHelper.post {
            mCursorView.x = mCoverListView.width * percent +  mMarginSize
        }
    }
}
