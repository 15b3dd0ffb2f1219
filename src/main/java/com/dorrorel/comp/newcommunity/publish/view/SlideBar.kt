/*
 * Draws 27 labels in equal vertical cells and maps the y position of each touch to one of them.
 * lastIndex keeps the last reported cell between events, so the listener hears only about changes.
 * Lifting or cancelling the touch clears it, so touching the same letter again reports it anew.
 */
package com.dorrorel.comp.newcommunity.publish.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Vertical letter index ("#", A–Z) beside the contact list. Touching or sliding over a letter
 * reports it, with a scroll offset of 0, so the list can jump to that section.
 */
class SlideBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    interface OnTouchingLetterChangedListener {
        fun onTouchingLetterChanged(s: String, b: Int)
    }

    /**
     * "#" comes first, then A to Z, 27 entries in all, so index 0 is "#".
     */
    private val letters = listOf("#") + ('A'..'Z').map { it.toString() }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#666666")
        textAlign = Paint.Align.CENTER
    }
    private var listener: OnTouchingLetterChangedListener? = null
    private var lastIndex = -1

    fun setOnTouchingLetterChangedListener(listener: OnTouchingLetterChangedListener) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (height == 0) return
        // Each letter gets an equal slice of the height, with text at 70% of the slice and the
        // baseline 80% down it: a height of 540 gives a cell of 20, a text size of 14 and a first
        // baseline at y 16.
        val cell = height.toFloat() / letters.size
        paint.textSize = cell * 0.7f
        letters.forEachIndexed { i, letter ->
            canvas.drawText(letter, width / 2f, cell * i + cell * 0.8f, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                if (height > 0) {
                    // Turns y into a cell: y 100 on a bar 540 tall gives 100 / 540 * 27 = 5.0, so
                    // index 5, "E". Touches above or below the view are clamped to "#" or "Z".
                    val index = (event.y / height * letters.size).toInt().coerceIn(0, letters.size - 1)
                    // Only a change of letter is reported while sliding.
                    if (index != lastIndex) {
                        lastIndex = index
                        listener?.onTouchingLetterChanged(letters[index], 0)
                    }
                }
            }
            // Without this reset, a new touch on the letter last reported would not be reported.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> lastIndex = -1
        }
        // Every event is consumed, so after ACTION_DOWN the view keeps receiving the moves of the
        // same gesture.
        return true
    }
}
