/*
 * Shows six color swatches as a single-choice picker in which one swatch carries the selected
 * state, white at start. A click on an unselected swatch moves the selection through refreshUI and
 * passes the matching entry of colors to the listener. restoreColor moves the selection from a
 * stored value without notifying anyone. The swatch fields, the refreshUI positions and the colors
 * array share one index, from 0 for white through 5 for black.
 */
package com.dorrorel.activity.ui.shortvideo.component.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.dorrorel.activity.R
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.setOnClick

class LetterColorView : LinearLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int)
        : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * Swatch containers from the inflated layout; they are first touched in init, after inflate
     * has run.
     */
    private val mLlWhite by bindView<LinearLayout>(R.id.ll_white)
    private val mLlBlue by bindView<LinearLayout>(R.id.ll_blue)
    private val mLlYellow by bindView<LinearLayout>(R.id.ll_yellow)
    private val mLlRed by bindView<LinearLayout>(R.id.ll_red)
    private val mLlGreen by bindView<LinearLayout>(R.id.ll_green)
    private val mLlBlack by bindView<LinearLayout>(R.id.ll_black)

    /**
     * Color resource ids, not resolved color values. Index i belongs to the swatch that
     * refreshUI(i) selects, so reordering either side breaks the mapping.
     */
    private val colors = intArrayOf(
        R.color.color_text_white,
        R.color.color_FF0088FF,
        R.color.color_ff_ff8214,
        R.color.color_ff_ff2020,
        R.color.color_ff_1ecca4,
        R.color.color_text_article_item
    )

    /**
     * Optional; while it is null, clicks still move the selection but nothing is notified.
     */
    private var mListener: OnLetterColorClickListener? = null

    init {
        inflate(context, R.layout.tutu_layout_letter_color, this)
        // Default choice before any click or restoreColor call.
        mLlWhite.isSelected = true
        mLlWhite.setOnClick(100) {
            // Clicking the swatch that is already chosen does nothing, so the listener only hears
            // real changes.
            if (mLlWhite.isSelected) return@setOnClick
            refreshUI(0)
            // Hands over the resource id from colors, for example colors[0] for white, which
            // callers can later pass back to restoreColor.
            mListener?.onLetterColorClick(colors[0])
        }
        mLlBlue.setOnClick(100) {
            if (mLlBlue.isSelected) return@setOnClick
            refreshUI(1)
            mListener?.onLetterColorClick(colors[1])
        }
        mLlYellow.setOnClick(100) {
            if (mLlYellow.isSelected) return@setOnClick
            refreshUI(2)
            mListener?.onLetterColorClick(colors[2])
        }
        mLlRed.setOnClick(100) {
            if (mLlRed.isSelected) return@setOnClick
            refreshUI(3)
            mListener?.onLetterColorClick(colors[3])
        }
        mLlGreen.setOnClick(100) {
            if (mLlGreen.isSelected) return@setOnClick
            refreshUI(4)
            mListener?.onLetterColorClick(colors[4])
        }
        mLlBlack.setOnClick(100) {
            if (mLlBlack.isSelected) return@setOnClick
            refreshUI(5)
            mListener?.onLetterColorClick(colors[5])
        }
    }

    fun setLetterColorClickListener(listener: OnLetterColorClickListener?) {
        mListener = listener
    }

    /**
     * Matches by equality against the resource ids in colors. A value not in the array gives index
     * -1, which refreshUI ignores, so the current selection stays. The listener is not called.
     */
    fun restoreColor(color: Int) {
        refreshUI(colors.indexOf(color))
    }

    /**
     * Sets isSelected to true on the swatch at position and to false on the other five. Positions
     * outside 0..5 match no branch and change nothing.
     */
    private fun refreshUI(position: Int) {
        when (position) {
            0 -> {
                mLlWhite.isSelected = true
                mLlBlue.isSelected = false
                mLlYellow.isSelected = false
                mLlRed.isSelected = false
                mLlGreen.isSelected = false
                mLlBlack.isSelected = false
            }
            1 -> {
                mLlWhite.isSelected = false
                mLlBlue.isSelected = true
                mLlYellow.isSelected = false
                mLlRed.isSelected = false
                mLlGreen.isSelected = false
                mLlBlack.isSelected = false
            }
            2 -> {
                mLlWhite.isSelected = false
                mLlBlue.isSelected = false
                mLlYellow.isSelected = true
                mLlRed.isSelected = false
                mLlGreen.isSelected = false
                mLlBlack.isSelected = false
            }
            3 -> {
                mLlWhite.isSelected = false
                mLlBlue.isSelected = false
                mLlYellow.isSelected = false
                mLlRed.isSelected = true
                mLlGreen.isSelected = false
                mLlBlack.isSelected = false
            }
            4 -> {
                mLlWhite.isSelected = false
                mLlBlue.isSelected = false
                mLlYellow.isSelected = false
                mLlRed.isSelected = false
                mLlGreen.isSelected = true
                mLlBlack.isSelected = false
            }
            5 -> {
                mLlWhite.isSelected = false
                mLlBlue.isSelected = false
                mLlYellow.isSelected = false
                mLlRed.isSelected = false
                mLlGreen.isSelected = false
                mLlBlack.isSelected = true
            }
        }
    }

    /**
     * Receives the color resource id of a newly chosen swatch.
     */
    interface OnLetterColorClickListener {
        fun onLetterColorClick(color: Int)
    }
}
