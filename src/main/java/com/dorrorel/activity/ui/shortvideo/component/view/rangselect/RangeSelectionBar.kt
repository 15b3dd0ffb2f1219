/*
 * Lets the user pick a sub-range of a strip by dragging two handles, and reports the range as
 * fractions of the width between them. The left and right VideoGrayView bars are resized through
 * their layout width, and the center frame marks the chosen span. A handle's position is the left
 * bar's right edge or the right bar's left edge. A DOWN near a handle is intercepted and stored in
 * touchType; each MOVE of 5 px or more is checked against the min/max width fractions and then
 * applied by moveLeftBarBy or moveRightBarBy. UP or CANCEL posts leftPercent and rightPercent to
 * the touch listener, and every fraction is divided by availableWidth from onMeasure, so positions
 * only make sense after measuring.
 */
package com.dorrorel.activity.ui.shortvideo.component.view.rangselect

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.annotation.RequiresApi

import com.orhanobut.logger.Logger
import com.dorrorel.activity.R

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import org.lasque.tusdk.core.utils.ThreadHelper

class RangeSelectionBar : RelativeLayout {

    private var leftBar: VideoGrayView? = null
    private var rightBar: VideoGrayView? = null
    private var centerFrame: FrameLayout? = null

    private var selectRangeChangedListener: OnSelectRangeChangedListener? = null
    private var exceedCriticalValueListener: OnExceedCriticalValueListener? = null
    private var touchSelectBarListener: OnTouchSelectBarListener? = null

    /**
     * X of the last accepted touch. It is set on DOWN and only advanced when a MOVE of at least 5
     * px is applied, so small moves add up until they pass that threshold.
     */
    private var lastTouchX: Int = 0
    /**
     * LEFT_BUTTON or RIGHT_BUTTON from the last DOWN that hit a handle; a DOWN that hits neither
     * leaves the previous value in place.
     */
    private var touchType: Int = 0

    /**
     * Measured width minus two handle widths; every percent in this class is a pixel distance
     * divided by it.
     */
    private var availableWidth: Int = 0

    /**
     * Written by updatePercents and updatePercentsWithLimit during drags; moveLeftBarTo and
     * moveRightBarTo do not change it.
     */
    private var leftPercent: Float = 0f


    /**
     * Stored clamped to at most 1.
     */
    private var rightPercent: Float = 0f
    var mTotalTimeUs: Long = 0
    var mMinTimeUs: Long = 0
    /**
     * When false, onTouchEvent ignores all events, but onInterceptTouchEvent does not check it.
     */
    private var enable = true
    private val lock = Object()


    /**
     * Handle width read from the left bar only and used for the right bar too; 0 until
     * onFinishInflate has found the bars.
     */
    val barWidth: Int
        get() {
            val l = leftBar
            return l?.barWidth ?: 0
        }

    fun getBarWidthWithoutMargin():Int{
        val l = leftBar
        return l?.barWidthWithoutMargin ?: 0
    }

    fun getLeftBarPercent(): Float {
        return leftPercent
    }

    fun getRightBarPercent(): Float {
        return rightPercent
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    fun setSelectRangeChangedListener(changedListener: OnSelectRangeChangedListener) {
        this.selectRangeChangedListener = changedListener
    }

    fun setExceedCriticalValueListener(mExceedValueListener: OnExceedCriticalValueListener) {
        exceedCriticalValueListener = mExceedValueListener
    }

    fun setOnTouchSelectBarListener(onTouchSelectBarListener: OnTouchSelectBarListener) {
        touchSelectBarListener = onTouchSelectBarListener
    }

    fun setEnable(isEnable: Boolean) {
        enable = isEnable
    }


    /**
     * Binds the three children by id from the inflated layout; most methods skip their work while
     * the views they need are null.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        leftBar = findViewById<View>(R.id.vgv_left_bar) as VideoGrayView?
        rightBar = findViewById<View>(R.id.vgv_right_bar) as VideoGrayView?
        centerFrame = findViewById<View>(R.id.fl_center) as FrameLayout?
    }

    /**
     * Claims the gesture from the children as soon as a DOWN lands on a handle, so the following
     * MOVE and UP reach onTouchEvent; other DOWNs pass through.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        Logger.t(tag).d("onInterceptTouchEvent " + ev.action)
        if (ev.action == MotionEvent.ACTION_DOWN && handleActionDownEvent(ev)) {
            return true
        }
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * Example: width 1080 with a 40 px handle leaves availableWidth 1000.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        availableWidth = width - (leftBar?.barWidth ?: 0) * 2
    }

    /**
     * DOWN and MOVE return their handler's result directly, while UP and CANCEL post the listener
     * call and then fall through to super.onTouchEvent.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!enable) {
            return false
        }
        synchronized(lock) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> return handleActionDownEvent(event)
                MotionEvent.ACTION_MOVE -> return handleActionMoveEvent(event)
                // The posted runnable reads leftPercent, rightPercent and touchType when it runs
                // on ThreadHelper, not when it is posted.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (touchType == LEFT_BUTTON) {
                    ThreadHelper.post(object : Runnable {
                        override fun run() {
                            if (touchSelectBarListener != null) {
                                touchSelectBarListener!!.onTouchBar(leftPercent, rightPercent, touchType)
                            }
                        }
                    })

                } else if (touchType == RIGHT_BUTTON) {
                    ThreadHelper.post(object : Runnable {
                        override fun run() {
                            if (touchSelectBarListener != null) {
                                touchSelectBarListener!!.onTouchBar(leftPercent, rightPercent, touchType)
                            }
                        }
                    })

                }
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Converts a fraction to the left bar's pixel width, so the handle ends at that fraction of
     * the available width plus one handle. Example: measured 1080, handle 40, percent 0.25 gives
     * 1000 * 0.25 + 40 = 290. No listener is notified.
     */
    fun setLeftBarPosition(percent: Float) {
        moveLeftBarTo((measuredWidth - this.barWidth * 2) * percent + this.barWidth, false)
    }
    /**
     * Same as setLeftBarPosition but offsets by the handle width without its margin.
     */
    fun setLeftBarPosition2(percent: Float) {
        moveLeftBarTo((measuredWidth - this.barWidth * 2) * percent + getBarWidthWithoutMargin(), false)
    }

    fun setMaxWidth(maxPercent: Float) {
        maxWidthPercent = maxPercent
    }

    fun setMinWidth(minPercent: Float) {
        minWidthPercent = minPercent
    }

    /**
     * Mirror of setLeftBarPosition2 for the right bar, using the margin-less handle width.
     */
    fun setRightBarPosition2(percent: Float) {
        moveRightBarTo((measuredWidth - this.barWidth * 2) * (1 - percent) + getBarWidthWithoutMargin(), false)
    }

    /**
     * The right bar covers the part after percent. Example: percent 0.75, measured 1080, handle 40
     * gives 1000 * 0.25 + 40 = 290 px.
     */
    fun setRightBarPosition(percent: Float) {
        moveRightBarTo((measuredWidth - this.barWidth * 2) * (1 - percent) + this.barWidth, false)
    }


    /**
     * Recomputes leftPercent and rightPercent from the center frame as last laid out, subtracting
     * a handle width from each edge. A layoutParams change made just before is not seen until the
     * next layout pass. Example: x 140, width 500, handle 40, availableWidth 1000 gives 0.1 and
     * 0.6. type and isInvalidate are not used, and it always returns true.
     */
    fun updatePercents(type: Int, isInvalidate: Boolean): Boolean {
        if (centerFrame != null && leftBar != null && rightBar != null) {
            val leftDistanceX = centerFrame!!.x - leftBar!!.barWidth

            val rightDistanceX = centerFrame!!.x + centerFrame!!.width - rightBar!!.barWidth

            val tempRightPercent = rightDistanceX / availableWidth


            leftPercent = leftDistanceX / availableWidth

            rightPercent = if (tempRightPercent > 1) 1f else tempRightPercent

        }
        return true
    }

    /**
     * Gate run before each drag step. If the center frame is already at max width, only narrowing
     * moves pass; at min width, only widening moves pass. Otherwise it stores raw left and right
     * over availableWidth, without subtracting a handle, and allows the move.
     */
    fun updatePercentsWithLimit(type: Int, isInvalidate: Boolean, delta: Float): Boolean {
        if (centerFrame != null) {
            val left = centerFrame!!.left.toFloat()
            val right = centerFrame!!.right.toFloat()
            val leftDistanceWidth = left / availableWidth
            val rightDistanceWidth = right / availableWidth
            val maxWidth = availableWidth * maxWidthPercent
            val minWidth = availableWidth * minWidthPercent
            if (centerFrame!!.width >= maxWidth) {
                return checkMaxWidthLimit(type, delta)
            } else if (centerFrame!!.width <= minWidth) {
                return checkMinWidthLimit(type, delta)
            }
            leftPercent = leftDistanceWidth
            rightPercent = if (rightDistanceWidth > 1f) 1f else rightDistanceWidth
            return true
        }
        return true
    }

    /**
     * At minimum width, allows only widening moves: the left handle going left (delta < 0) or the
     * right handle going right (delta > 0). Anything else fires onMinValueExceed and returns
     * false. Example: availableWidth 1000, min 0.07, center width 70, left handle dragged +10
     * gives false.
     */
    fun checkMinWidthLimit(type: Int, delta: Float): Boolean {
        if (type == LEFT_BUTTON) {
            if (delta < 0) {
                return true
            }
        } else if (type == RIGHT_BUTTON) {
            if (delta > 0) {
                return true
            }
        }
        exceedCriticalValueListener?.onMinValueExceed()
        return false
    }

    /**
     * At maximum width, allows only narrowing moves: the left handle to the right or the right
     * handle to the left. Anything else fires onMaxValueExceed and returns false.
     */
    fun checkMaxWidthLimit(type: Int, delta: Float): Boolean {
        if (type == LEFT_BUTTON) {
            if (delta > 0) {
                return true
            }
        } else if (type == RIGHT_BUTTON) {
            if (delta < 0) {
                return true
            }
        }
        exceedCriticalValueListener?.onMaxValueExceed()
        return false
    }

    /**
     * Limits of the center frame width as fractions of availableWidth; the defaults allow 7% to
     * 100%.
     */
    private var minWidthPercent = 0.07f
    private var maxWidthPercent = 1.0f

    private val tag = "RangeSelectionBar"
    /**
     * Applies one drag step for the handle chosen on DOWN. It returns true for a handle drag even
     * when the limit check blocks the move, and false for moves under 5 px.
     */
    fun handleActionMoveEvent(event: MotionEvent): Boolean {
        val offsetX = event.x.toInt() - lastTouchX
        if (Math.abs(offsetX) < 5) {
            return false
        }
        lastTouchX = event.x.toInt()
        val parent = parent
        Logger.t(tag).e("handleActionMoveEvent $touchType")
        when (touchType) {
            LEFT_BUTTON -> {
                // Stops ancestors from taking the gesture while a handle is dragged.
                parent?.requestDisallowInterceptTouchEvent(true)

                if (updatePercentsWithLimit(touchType, true, offsetX.toFloat())) {

                    moveLeftBarBy(offsetX)
                    // Refreshes the fractions from the center frame after the bar's layout change.
                    updatePercents(touchType, true)
                }
                return true
            }
            RIGHT_BUTTON -> {

                parent?.requestDisallowInterceptTouchEvent(true)

                if (updatePercentsWithLimit(touchType, true, offsetX.toFloat())) {

                    moveRightBarBy(offsetX)
                    updatePercents(touchType, true)
                }
                return true
            }
        }
        return false
    }

    /**
     * The value is a pixel width for the right bar, truncated to Int. The method drops the cached
     * center width and reports the range with RIGHT_BUTTON only when isInvalidate is true.
     */
    fun moveRightBarTo(percent: Float, isInvalidate: Boolean) {
        if (rightBar != null && centerFrame != null && leftBar != null) {
            val lps = rightBar!!.layoutParams as RelativeLayout.LayoutParams
            lps.width = percent.toInt()
            rightBar!!.layoutParams = lps

            invalidate()

            centerFrameWidth = -1

            val leftDistanceX = centerFrame!!.x - leftBar!!.barWidth

            val rightDistanceWidth = centerFrame!!.x + centerFrame!!.width - rightBar!!.barWidth

            // Rounds the start to two decimals using the pattern .00 with US symbols, so the text
            // uses '.' and parses back. Example: 0.1234 becomes .12, then 0.12.
            val startPercent = DecimalFormat(".00", DecimalFormatSymbols.getInstance(Locale.US)).format((leftDistanceX / availableWidth).toDouble()).toFloat()
            var endPercent = rightDistanceWidth / availableWidth
            // Ends above 0.99 snap to exactly 1, so a nearly full selection reports the full end.
            if (endPercent > 0.99) {
                endPercent = 1f
            }

            if (selectRangeChangedListener != null && isInvalidate && selectRangeChangedListener != null)
                selectRangeChangedListener!!.onSelectRangeChanged(toPercent(startPercent), toPercent(endPercent), RIGHT_BUTTON)
        }
    }

    // cached width of the center frame while dragging, -1 when it has to be read again
    private var centerFrameWidth = -1
    /**
     * Left-bar counterpart of moveRightBarTo; it reports LEFT_BUTTON only when selectChange is
     * true, and the setLeftBarPosition methods pass false.
     */
    fun moveLeftBarTo(percent: Float, selectChange: Boolean) {
        if (leftBar != null && centerFrame != null && rightBar != null) {
            val lps = leftBar!!.layoutParams as RelativeLayout.LayoutParams
            lps.width = percent.toInt()
            Logger.t(tag).d("moveLeftBarTo ${lps.width} $percent")

            leftBar!!.layoutParams = lps
            invalidate()

            centerFrameWidth = -1
            val leftDistanceX = centerFrame!!.x - leftBar!!.barWidth

            val rightDistanceWidth = centerFrame!!.x + centerFrame!!.width - rightBar!!.barWidth

            val startPercent = DecimalFormat(".00", DecimalFormatSymbols.getInstance(Locale.US)).format((leftDistanceX / availableWidth).toDouble()).toFloat()

            var endPercent = rightDistanceWidth / availableWidth

            if (endPercent > 0.99) {
                endPercent = 1f
            }

            if (selectRangeChangedListener != null && selectChange && selectRangeChangedListener != null)
                selectRangeChangedListener!!.onSelectRangeChanged(toPercent(startPercent), toPercent(endPercent), LEFT_BUTTON)
        }
    }

    fun toPercent(per: Float) = per


    /**
     * Moves the right handle by offsetX pixels, positive meaning rightward, by shrinking the right
     * bar. The center width is tracked in centerFrameWidth rather than read from the view, because
     * the view keeps its old size until the next layout pass. The range is reported on every call,
     * even when nothing was applied.
     */
    fun moveRightBarBy(offsetX: Int) {

        if (rightBar != null && centerFrame != null) {
            val lps = rightBar!!.layoutParams as RelativeLayout.LayoutParams
            var tempOffsetX = offsetX
            // Read once and then kept across later drags; only moveLeftBarTo and moveRightBarTo
            // reset it.
            if (centerFrameWidth < 0) {
                centerFrameWidth = centerFrame!!.width
            }
            // Only moves that leave the right bar, with its right margin, at least one handle wide
            // are applied.
            if (lps.width + lps.rightMargin - tempOffsetX >= rightBar!!.barWidth) {

                val minWidth = availableWidth * minWidthPercent
                val minWidthInt = Math.ceil(minWidth.toDouble()).toInt()
                // Clamps the offset so the center stays between ceil(min) and ceil(max). Example:
                // min 70, cached 100, offset -50 becomes -30, leaving width 70.
                if (centerFrameWidth + tempOffsetX < minWidthInt) {
                    tempOffsetX = -(centerFrameWidth - minWidthInt)
                }
                val maxWidth = availableWidth * maxWidthPercent
                val maxWidthInt = Math.ceil(maxWidth.toDouble()).toInt()
                if (centerFrameWidth + tempOffsetX > maxWidthInt) {
                    tempOffsetX = maxWidthInt - centerFrameWidth
                }
                centerFrameWidth += tempOffsetX
                lps.width = lps.width - tempOffsetX
            }
            rightBar!!.layoutParams = lps
            invalidate()

            val leftDistanceX = centerFrame!!.x - (leftBar?.barWidth ?: 0)
            // The left edge has not moved, so the right edge comes from centerFrame.x plus the
            // cached width.
            val rightDistanceWidth = centerFrame!!.x + centerFrameWidth - rightBar!!.barWidth
            val startPercent = DecimalFormat(".00", DecimalFormatSymbols.getInstance(Locale.US)).format((leftDistanceX / availableWidth).toDouble()).toFloat()

            var endPercent = rightDistanceWidth / availableWidth

            if (endPercent > 0.99) {
                endPercent = 1f
            }

            if (selectRangeChangedListener != null)
                selectRangeChangedListener!!.onSelectRangeChanged(toPercent(startPercent), toPercent(endPercent), RIGHT_BUTTON)
        }

    }

    /**
     * Moves the left handle by offsetX pixels by growing the left bar, so a positive offset
     * narrows the center.
     */
    fun moveLeftBarBy(offsetX: Int) {
        if (leftBar != null && centerFrame != null) {
            val lps = leftBar!!.layoutParams as RelativeLayout.LayoutParams
            var tempOffsetX = offsetX
            if (centerFrameWidth < 0) {
                centerFrameWidth = centerFrame!!.width
            }
            // Applied only if the left bar, with its left margin, stays at least one handle wide.
            if (lps.width + lps.leftMargin + tempOffsetX >= leftBar!!.barWidth) {

                val minWidth = availableWidth * minWidthPercent
                val minWidthInt = Math.ceil(minWidth.toDouble()).toInt()
                // Example: cached 100, min 70, offset +50 would leave 50, so the offset becomes 30
                // and the width 70.
                if (centerFrameWidth - tempOffsetX < minWidthInt) {
                    tempOffsetX = centerFrameWidth - minWidthInt
                }
                val maxWidth = availableWidth * maxWidthPercent
                val maxWidthInt = Math.ceil(maxWidth.toDouble()).toInt()
                // Example: max 1000, cached 980, offset -40 would give 1020, so the offset becomes
                // -20.
                if (centerFrameWidth - tempOffsetX > maxWidthInt) {
                    tempOffsetX = -(maxWidthInt - centerFrameWidth)
                }
                centerFrameWidth -= tempOffsetX
                lps.width = lps.width + tempOffsetX
            }
            leftBar!!.layoutParams = lps
            invalidate()
            // The right edge has not moved, so the left edge follows from it and the cached width.
            val rightEdgeX = centerFrame!!.x + centerFrame!!.width
            val leftDistanceX = rightEdgeX - centerFrameWidth - leftBar!!.barWidth
            val rightDistanceWidth = rightEdgeX - (rightBar?.barWidth ?: 0)
            val startPercent = DecimalFormat(".00", DecimalFormatSymbols.getInstance(Locale.US)).format((leftDistanceX / availableWidth).toDouble()).toFloat()

            var endPercent = rightDistanceWidth / availableWidth

            if (endPercent > 0.99) {
                endPercent = 1f
            }

            if (selectRangeChangedListener != null)
                selectRangeChangedListener!!.onSelectRangeChanged(toPercent(startPercent), toPercent(endPercent), LEFT_BUTTON)
        }
    }

    /**
     * Records the touch X and picks the handle under it. Example: handle 40, left bar right edge
     * 290, so the handle spans 250..290. x 270 is 20 from both edges and within POS_OFFSET; x 320
     * is 70 from 250 and misses. The left handle is tested first, so it wins when both match.
     */
    fun handleActionDownEvent(event: MotionEvent): Boolean {
        lastTouchX = event.x.toInt()
        Logger.t(tag).d("handleActionDownEvent begin touchType= $touchType oldX= $lastTouchX")
        // a bar is grabbed only when the touch is near both of its edges
        if (leftBar != null) {
            val offsetLeft_r = Math.abs(lastTouchX - leftBar!!.right)
            val inLeftR = 0 <= offsetLeft_r && offsetLeft_r <= POS_OFFSET
            val offsetLeft_l = Math.abs(lastTouchX - (leftBar!!.right - leftBar!!.barWidth))
            val inLeftL = 0 <= offsetLeft_l && offsetLeft_l <= POS_OFFSET
            Logger.t(tag).d("handleActionDownEvent left  $inLeftR  $inLeftL")
            if (inLeftL && inLeftR) {
                touchType = LEFT_BUTTON
                Logger.t(tag).d("handleActionDownEvent $touchType")
                return true
            }
        }

        // The right handle spans from the right bar's left edge to one handle width beyond it.
        if (rightBar != null) {
            val offsetRight_l = Math.abs(lastTouchX - rightBar!!.left)
            val inLeftL = 0 <= offsetRight_l && offsetRight_l <= POS_OFFSET
            val offsetRight_r = Math.abs(lastTouchX - (rightBar!!.left + rightBar!!.barWidth))
            val inLeftR = 0 <= offsetRight_r && offsetRight_r <= POS_OFFSET
            Logger.t(tag).d("handleActionDownEvent right  $inLeftL  $inLeftR")
            if (inLeftR && inLeftL) {
                touchType = RIGHT_BUTTON
                Logger.t(tag).d("handleActionDownEvent $touchType")
                return true
            }
        }
        Logger.t(tag).d("handleActionDownEvent end touchType= $touchType")
        return false
    }

    /**
     * 当开始和结束时间发生变化时，会调用此接口
     *
     */
    fun interface OnSelectRangeChangedListener {
        /**
         * type is LEFT_BUTTON (0) or RIGHT_BUTTON (1). The fractions are the start and end of the
         * selected span, and the end is snapped to 1 above 0.99.
         */
        fun onSelectRangeChanged(leftPercent: Float, rightPerchent: Float, type: Int)
    }

    fun interface OnTouchSelectBarListener {
        /**
         * Posted through ThreadHelper at UP or CANCEL, with the field values current when it runs.
         */
        fun onTouchBar(leftPercent: Float, rightPerchent: Float, type: Int)
    }

    /**
     * 拖动左/右否会到达边界
     *
     */
    interface OnExceedCriticalValueListener {
        /**
         * Fired when a drag would push the center frame past maxWidthPercent.
         */
        fun onMaxValueExceed()

        /**
         * Fired when a drag would shrink the center frame below minWidthPercent.
         */
        fun onMinValueExceed()
    }

    fun init() {
    }

    companion object {

        private const val LEFT_BUTTON = 0

        private const val RIGHT_BUTTON = 1


        /**
         * Pixel tolerance around each handle edge for a DOWN to grab it.
         */
        private const val POS_OFFSET = 60
    }

}
