package com.dorrorel.activity.ui.shortvideo.component.view.rangselect

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.dorrorel.activity.R

/**
 * Grey cover over the trimmed part on one side of the range bar. Its handle is the white strip at
 * the inner edge (the right edge of the left bar, the left edge of the right bar); the bar is never
 * made narrower than the handle plus its margin.
 */
class VideoGrayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr) {

    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Handle width in px, margins left out.
     */
    val barWidthWithoutMargin: Int = (context.resources.displayMetrics.density * 12).toInt()

    /**
     * Handle width plus the horizontal margins the layout gives this bar.
     */
    val barWidth: Int
        get() {
            val lp = layoutParams as? ViewGroup.MarginLayoutParams
            return barWidthWithoutMargin + (lp?.leftMargin ?: 0) + (lp?.rightMargin ?: 0)
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        mPaint.color = 0x99000000.toInt()
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), mPaint)
        mPaint.color = Color.WHITE
        val handleWidth = barWidthWithoutMargin.coerceAtMost(width).toFloat()
        if (id == R.id.vgv_left_bar) {
            canvas.drawRect(width - handleWidth, 0f, width.toFloat(), height.toFloat(), mPaint)
        } else {
            canvas.drawRect(0f, 0f, handleWidth, height.toFloat(), mPaint)
        }
    }
}
