package com.dorrorel.activity.ui.shortvideo.component.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View

/**
 * Recording progress in sections. Each finished section ends at a break point; while the state is
 * START the current section grows with the elapsed time, scaled by the recording speed. A mark is
 * drawn at the first point, the shortest length a recording must reach.
 */
class SectionProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr) {

    enum class State { START, PAUSE }

    private val mProgressPaint = Paint().apply { color = Color.YELLOW }
    private val mBreakPaint = Paint().apply { color = Color.WHITE }
    private val mFirstPointPaint = Paint().apply { color = Color.GRAY }
    private val mBreakPoints = ArrayList<Long>()
    private var mTotalTime = 1L
    private var mFirstPointTime = 0L
    private var mSpeed = 1.0
    private var mState = State.PAUSE
    private var mSectionStart = 0L

    /**
     * True once at least one section has been recorded.
     */
    val isRecorded: Boolean
        get() = mBreakPoints.isNotEmpty()

    fun setTotalTime(context: Context?, totalTime: Int) {
        mTotalTime = if (totalTime > 0) totalTime.toLong() else 1L
        invalidate()
    }

    fun setFirstPointTime(time: Long) {
        mFirstPointTime = time
        invalidate()
    }

    fun setProceedingSpeed(speed: Double) {
        mSpeed = speed
    }

    fun addBreakPointTime(time: Long) {
        mBreakPoints.add(time)
        invalidate()
    }

    fun removeLastBreakPoint() {
        if (mBreakPoints.isNotEmpty()) {
            mBreakPoints.removeAt(mBreakPoints.size - 1)
        }
        invalidate()
    }

    fun setCurrentState(state: State) {
        mState = state
        if (state == State.START) {
            mSectionStart = SystemClock.uptimeMillis()
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val last = mBreakPoints.lastOrNull() ?: 0L
        var recorded = last
        if (mState == State.START) {
            recorded += ((SystemClock.uptimeMillis() - mSectionStart) / mSpeed).toLong()
            postInvalidateOnAnimation()
        }
        val w = width.toFloat()
        val h = height.toFloat()
        canvas.drawRect(0f, 0f, w * recorded.coerceAtMost(mTotalTime) / mTotalTime, h, mProgressPaint)
        val mark = h / 2
        for (point in mBreakPoints) {
            val x = w * point / mTotalTime
            canvas.drawRect(x - mark / 2, 0f, x, h, mBreakPaint)
        }
        if (mFirstPointTime > 0) {
            val x = w * mFirstPointTime / mTotalTime
            canvas.drawRect(x - mark / 2, 0f, x, h, mFirstPointPaint)
        }
    }
}
