/*
 * Shows a row of six color swatches plus a clear button for choosing a letter background, and
 * keeps exactly one of the seven selected. init inflates the layout and wires each option. A tap
 * on an unselected option calls refreshUI with that option's index, then reports the matching
 * entry of colors to mListener. restoreColor works the other way: it maps a value from colors back
 * to its index and re-marks the selection without notifying anyone. Indices 0–6 tie each view to
 * the same position in colors, so the array order, the when branches and the click handlers must
 * stay in step.
 */
package com.dorrorel.activity.ui.shortvideo.component.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.dorrorel.activity.R
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.setOnClick

class LetterBgColorView : LinearLayout {

    /**
     * Each constructor calls init() in its body, which runs after the property initializers, so
     * colors and the bindView delegates already exist when init uses them.
     */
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

    /**
     * The swatch fields are delegated to bindView with ids from the layout inflated in init, so
     * they are read only after that inflate.
     */
    private val mLlWhite : LinearLayout by bindView(com.dorrorel.activity.R.id.ll_white)
    private val mLlBlue : LinearLayout by bindView(com.dorrorel.activity.R.id.ll_blue)
    private val mLlYellow : LinearLayout by bindView(com.dorrorel.activity.R.id.ll_yellow)
    private val mLlRed : LinearLayout by bindView(com.dorrorel.activity.R.id.ll_red)
    private val mLlGreen : LinearLayout by bindView(com.dorrorel.activity.R.id.ll_green)
    private val mLlBlack : LinearLayout by bindView(com.dorrorel.activity.R.id.ll_black)
    /**
     * Unlike the swatches, the clear button's id comes from the com.dorrorel.holder R class.
     */
    private val mIvClear : ImageView by bindView(com.dorrorel.holder.R.id.iv_clear)

    // Background colors in button order; the last one (transparent) belongs to the clear button
    private val colors = intArrayOf(
        R.color.color_text_white_60,
        R.color.color_bg_double_seek_cursor,
        R.color.color_99_ff8214,
        R.color.color_99_ff2020,
        R.color.color_99_1ecca4,
        R.color.color_99181818,
        R.color.transparent
    )

    /**
     * Optional; while null, taps still move the selection but nothing is reported.
     */
    private var mListener: OnLetterBgColorClickListener? = null

    fun setLetterBgColorClickListener(listener: OnLetterBgColorClickListener?) {
        mListener = listener
    }

    /**
     * Expects one of the values held in colors, which are color resource ids; for example,
     * R.color.transparent gives index 6 and selects the clear button. A value not in the array
     * makes indexOf return -1, which matches no branch, so the previous selection stays. The
     * listener is not called here.
     */
    fun restoreColor(color: Int) {
        refreshUI(colors.indexOf(color))
    }

    /**
     * Sets isSelected to true on the one view for this index (0 white through 5 black, 6 clear)
     * and to false on the other six; any other index leaves all seven unchanged.
     */
    private fun refreshUI(index: Int) {
        when (index) {
            0 -> {
                mLlWhite.isSelected = true
                mLlBlue.isSelected = false
                mLlYellow.isSelected = false
                mLlRed.isSelected = false
                mLlGreen.isSelected = false
                mLlBlack.isSelected = false
                mIvClear.isSelected = false
            }
            1 -> {
                mLlWhite.isSelected = false
                mLlBlue.isSelected = true
                mLlYellow.isSelected = false
                mLlRed.isSelected = false
                mLlGreen.isSelected = false
                mLlBlack.isSelected = false
                mIvClear.isSelected = false
            }
            2 -> {
                mLlWhite.isSelected = false
                mLlBlue.isSelected = false
                mLlYellow.isSelected = true
                mLlRed.isSelected = false
                mLlGreen.isSelected = false
                mLlBlack.isSelected = false
                mIvClear.isSelected = false
            }
            3 -> {
                mLlWhite.isSelected = false
                mLlBlue.isSelected = false
                mLlYellow.isSelected = false
                mLlRed.isSelected = true
                mLlGreen.isSelected = false
                mLlBlack.isSelected = false
                mIvClear.isSelected = false
            }
            4 -> {
                mLlWhite.isSelected = false
                mLlBlue.isSelected = false
                mLlYellow.isSelected = false
                mLlRed.isSelected = false
                mLlGreen.isSelected = true
                mLlBlack.isSelected = false
                mIvClear.isSelected = false
            }
            5 -> {
                mLlWhite.isSelected = false
                mLlBlue.isSelected = false
                mLlYellow.isSelected = false
                mLlRed.isSelected = false
                mLlGreen.isSelected = false
                mLlBlack.isSelected = true
                mIvClear.isSelected = false
            }
            6 -> {
                mLlWhite.isSelected = false
                mLlBlue.isSelected = false
                mLlYellow.isSelected = false
                mLlRed.isSelected = false
                mLlGreen.isSelected = false
                mLlBlack.isSelected = false
                mIvClear.isSelected = true
            }
        }
    }

    private fun init() {
        // Adds the layout's children to this LinearLayout; this must happen before any bound view
        // field is touched.
        View.inflate(context, com.dorrorel.activity.R.layout.tutu_layout_letter_bg_color, this)

        // The view starts with clear (transparent) selected, so a first tap on clear is ignored
        // and nothing is reported until another option is chosen.
        mIvClear.isSelected = true
        mIvClear.setOnClick(500) {
            // Re-tapping the current choice returns early, so the listener only hears about real
            // changes.
            if (mIvClear.isSelected) return@setOnClick
            refreshUI(6)
            // Reports the resource id colors[6], not a resolved color value.
            mListener?.onLetterBgColorClick(colors[6])
        }

        // Each swatch repeats the clear button's pattern: skip if already selected, move the
        // selection to its index, then report colors at that same index.
        mLlWhite.setOnClick(100) {
            if (mLlWhite.isSelected) return@setOnClick
            refreshUI(0)
            mListener?.onLetterBgColorClick(colors[0])
        }

        mLlBlue.setOnClick(100) {
            if (mLlBlue.isSelected) return@setOnClick
            refreshUI(1)
            mListener?.onLetterBgColorClick(colors[1])
        }

        mLlYellow.setOnClick(100) {
            if (mLlYellow.isSelected) return@setOnClick
            refreshUI(2)
            mListener?.onLetterBgColorClick(colors[2])
        }

        mLlRed.setOnClick(100) {
            if (mLlRed.isSelected) return@setOnClick
            refreshUI(3)
            mListener?.onLetterBgColorClick(colors[3])
        }

        mLlGreen.setOnClick(100) {
            if (mLlGreen.isSelected) return@setOnClick
            refreshUI(4)
            mListener?.onLetterBgColorClick(colors[4])
        }

        mLlBlack.setOnClick(100) {
            if (mLlBlack.isSelected) return@setOnClick
            refreshUI(5)
            mListener?.onLetterBgColorClick(colors[5])
        }
    }

    /**
     * Receives the color resource id of the newly selected option; it is called only from the
     * click handlers, never from restoreColor.
     */
    interface OnLetterBgColorClickListener {
        fun onLetterBgColorClick(color: Int)
    }
}
