/*
 * Offers five speed labels for recording, and exactly one of them is shown as selected. Clicking a
 * label passes the matching entry of RecordSettings.RECORD_SPEED_ARRAY to the listener, at indices
 * 0 to 4 in label order from very slow to very fast. The selection moves to that label only when
 * the listener returns true, so the listener decides whether a speed change is accepted. The
 * standard label starts out selected without any call to the listener.
 */
package com.dorrorel.activity.ui.shortvideo.component.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.shortvideo.utils.RecordSettings
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.setOnClick

class RecordSpeedView : LinearLayout {

    private val mTvVerySlow by bindView<TextView>(R.id.tv_very_slow)
    private val mTvSlow by bindView<TextView>(R.id.tv_slow)
    private val mTvStandard by bindView<TextView>(R.id.tv_standard)
    private val mTvFast by bindView<TextView>(R.id.tv_fast)
    private val mTvVeryFast by bindView<TextView>(R.id.tv_very_fast)
    /**
     * Without a listener a click changes nothing, because null == true is false.
     */
    private var mListener: OnSpeedClickListener? = null

    interface OnSpeedClickListener {
        /**
         * Return true to accept the speed and move the selection there; returning false keeps the
         * previous label selected.
         */
        fun onSpeedClick(speed: Double): Boolean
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

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    /**
     * Replaces any earlier listener, since only one is kept.
     */
    fun setOnSpeedClickListener(listener: OnSpeedClickListener) {
        mListener = listener
    }

    private fun init() {
        View.inflate(context, R.layout.tutu_layout_record_speed, this)

        // Each of the five handlers clears the other labels' selection, so only the clicked label
        // stays selected.
        mTvVerySlow.setOnClick(100) {
            if (mListener?.onSpeedClick(RecordSettings.RECORD_SPEED_ARRAY[0]) == true) {
                mTvVerySlow.isSelected = true
                mTvSlow.isSelected = false
                mTvStandard.isSelected = false
                mTvFast.isSelected = false
                mTvVeryFast.isSelected = false
            }
        }

        mTvSlow.setOnClick(100) {
            if (mListener?.onSpeedClick(RecordSettings.RECORD_SPEED_ARRAY[1]) == true) {
                mTvVerySlow.isSelected = false
                mTvSlow.isSelected = true
                mTvStandard.isSelected = false
                mTvFast.isSelected = false
                mTvVeryFast.isSelected = false
            }
        }

        mTvStandard.setOnClick(100) {
            if (mListener?.onSpeedClick(RecordSettings.RECORD_SPEED_ARRAY[2]) == true) {
                mTvVerySlow.isSelected = false
                mTvSlow.isSelected = false
                mTvStandard.isSelected = true
                mTvFast.isSelected = false
                mTvVeryFast.isSelected = false
            }
        }

        mTvFast.setOnClick(100) {
            if (mListener?.onSpeedClick(RecordSettings.RECORD_SPEED_ARRAY[3]) == true) {
                mTvVerySlow.isSelected = false
                mTvSlow.isSelected = false
                mTvStandard.isSelected = false
                mTvFast.isSelected = true
                mTvVeryFast.isSelected = false
            }
        }

        mTvVeryFast.setOnClick(100) {
            if (mListener?.onSpeedClick(RecordSettings.RECORD_SPEED_ARRAY[4]) == true) {
                mTvVerySlow.isSelected = false
                mTvSlow.isSelected = false
                mTvStandard.isSelected = false
                mTvFast.isSelected = false
                mTvVeryFast.isSelected = true
            }
        }

        // This sets the initial display only and the listener is not told, so the caller's
        // starting speed should match RECORD_SPEED_ARRAY[2] for the display to agree with it.
        mTvStandard.isSelected = true
    }

}
