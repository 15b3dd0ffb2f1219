package com.dorrorel.activity.ui.shortvideo.component.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Square frame drawn where the camera focuses: white while focusing, green on success, red on
 * failure, hidden when cancelled.
 */
class FocusIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr) {

    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = context.resources.displayMetrics.density * 2
    }

    init {
        visibility = INVISIBLE
    }

    fun focus() {
        show(Color.WHITE)
    }

    fun focusSuccess() {
        show(Color.GREEN)
    }

    fun focusFail() {
        show(Color.RED)
    }

    fun focusCancel() {
        visibility = INVISIBLE
    }

    private fun show(color: Int) {
        mPaint.color = color
        visibility = VISIBLE
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val half = mPaint.strokeWidth / 2
        canvas.drawRect(half, half, width - half, height - half, mPaint)
    }
}
