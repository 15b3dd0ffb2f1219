/*
 * Shows a strip of cover thumbnails with a draggable cursor image over it, and turns horizontal
 * drags of the cursor into a 0..1 position that it reports to a listener. A press inside the
 * widened band around the cursor starts a drag. Each move then centres the cursor under the
 * finger, inside the strip's left and right edges, and a release ends the drag. The isTouching
 * flag is shared by onTouchEvent and setPercent, so position updates sent from outside cannot move
 * the cursor during a drag. Thumbnail additions and replacements go straight to the inner cover
 * list.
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

class VideoCoverView :RelativeLayout{
    private val mCursorView by bindView<ImageView>( R.id.iv_cursor)
    private val mCoverListView by bindView<VideoCoverListView>( R.id.cover_list)
    /**
     * Receives the drag begin, position and end callbacks. It is null until
     * setOnCursorChangeListener is called, and until then drags move the cursor without reporting
     * anything.
     */
    private var mListener: OnCursorChangeListener? = null
    /**
     * When false, onTouchEvent declines every event by returning false.
     */
    private var isEnable = true
    /**
     * Set by a press inside the cursor band and cleared by a release or cancel; while it is set,
     * setPercent leaves the cursor alone.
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

    private fun init() {
        // Passing this as the root attaches the inflated children to this layout, and the cursor
        // and cover list views come from those children.
        LayoutInflater.from(context).inflate(R.layout.layout_cover_view, this)
    }

    /**
     * Callback order within one drag: onBeginChange on the press, onCursorChange on each move that
     * stays inside the strip, onEndChange on the release.
     */
    interface OnCursorChangeListener {
        fun onCursorChange(percent: Float)

        fun onBeginChange()

        fun onEndChange()
    }

    // Accepts touches on the view or within 40px on either side of it
    private fun isTouchPointInView(view: View?, x: Float): Boolean {
        // The bounds come from the view's on-screen position and measured width, so x must be a
        // screen coordinate; for example, a cursor at screen left 100 with width 20 accepts x from
        // 60 to 160.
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
        // The hit test compares screen-space rawX with the cursor's on-screen position. Touches
        // outside that band, other than the release of a drag, go to the default RelativeLayout handling.
        if (isTouchPointInView(mCursorView, event.rawX)) {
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
                    // In the same way, a cursor or finger that would go past the right edge leaves
                    // the cursor flush with the strip's right edge.
                    if (mCursorView.x + mCursorView.width > mCoverListView.right || event.x + mCursorView.width > mCoverListView.right) {
                        mCursorView.x = (mCoverListView.right - mCursorView.width).toFloat()
                        return false
                    }
                    // Centres the cursor under the finger: with event.x 300 and a cursor width of
                    // 20, x becomes 290.
                    if (event.x - mCursorView.width / 2 >= mCoverListView.left) {
                        mCursorView.x = event.x - mCursorView.width / 2
                    } else {
                        mCursorView.x = mCoverListView.left.toFloat()
                    }
                    // The cursor's x is measured in this layout's coordinates, while the divisor
                    // is the strip's width; for example, x 290 over a width of 600 gives about
                    // 0.48.
                    var percent = mCursorView.x / mCoverListView.width
                    if (percent > 1) {
                        percent = 1f
                    }
                    // Values below 0.06 snap to 0, so x 30 on a strip 600 wide (0.05) reports 0.
                    if (percent < 0.06) {
                        percent = 0f
                    }
                    mListener?.onCursorChange(percent)
                }
                // A cancel clears the drag flag without calling onEndChange. If both the cursor
                // and the finger are past an edge, the cursor first snaps to that edge.
                MotionEvent.ACTION_CANCEL -> {
                    if (mCursorView.x < mCoverListView.left && event.x < mCoverListView.left) {
                        mCursorView.x = mCoverListView.left.toFloat()
                        isTouching = false
                        return false
                    }
                    if (mCursorView.x + mCursorView.width >= mCoverListView.right && event.x + mCursorView.width >= mCoverListView.right) {
                        mCursorView.x = (mCoverListView.right - mCursorView.width).toFloat()
                        isTouching = false
                        return false
                    }
                    isTouching = false
                }
                MotionEvent.ACTION_UP -> {
                    mListener?.onEndChange()
                    isTouching = false
                }
            }
            return true
        }
        // Ends a drag whose release lands outside the cursor band, so onEndChange still fires.
        if (isTouching && event.action == MotionEvent.ACTION_UP) {
            mListener?.onEndChange()
            isTouching = false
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
        // Ignored during a drag. Otherwise x is set inside ThreadHelper.post to the strip-width
        // fraction plus 16dp, so percent 0.5 on a 600px strip gives 300 plus 16dp.
        if(isTouching) return
        ThreadHelper.post {
            mCursorView.x = (mCoverListView.width * percent) + TuSdkContext.dip2px(16f)
        }
    }
}
