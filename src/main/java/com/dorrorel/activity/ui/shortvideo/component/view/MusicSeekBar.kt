/*
 * Shows a labelled seek bar whose value is printed in a text label that slides along with the
 * thumb, and reports each change to a listener as a fraction. Setup inflates the layout, reads
 * optional XML attributes and sets the starting progress. Every progress change, whether from the
 * user, resetProgress or setProgress, goes through the one change listener, which moves and
 * updates the label and then notifies the listener. The pixel step for moving the label is only
 * known after a layout in which the seek bar has a nonzero width, so onLayout computes it once and
 * then repositions the label.
 */
package com.dorrorel.activity.ui.shortvideo.component.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import com.orhanobut.logger.Logger
import com.dorrorel.activity.R
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.bindView

class MusicSeekBar : RelativeLayout {


    private val mTvType by bindView<TextView>(R.id.tv_type)
    private val mSbProgress by bindView<SeekBar>(R.id.sb_progress)
    private val mTvReset by bindView<TextView>(R.id.tv_reset)
    private val mTvValue by bindView<TextView>(R.id.tv_value)

    internal val TAG = "MusicSeekBar"
    private var mListener: OnVolumeChangeLisener? = null

    private var name: String? = ""
    private var defaultProgress: Int = 50
    private var maxVolume = 100
    private var mLayoutParams: LinearLayout.LayoutParams? = null
    /**
     * Seek bar width in pixels. It stays zero until a layout measures a nonzero width, and that
     * zero check keeps the step calculation in onLayout to a single run.
     */
    internal var mViewWith: Int = 0
    private var mMarginLeft: Int = 0
    /**
     * Pixels the label moves per progress unit. It is zero before layout, so earlier calls leave
     * the label at mMarginLeft.
     */
    private var mMoveStep: Float = 0.toFloat()

    private val mSeekBarChangeListener: SeekBar.OnSeekBarChangeListener = object: SeekBar.OnSeekBarChangeListener {
        override fun onStartTrackingTouch(seekBar: SeekBar?) {

        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {

        }

        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            Logger.t(TAG).d("onProgressChanged $progress " + mViewWith)
            layoutValue(progress)
            mTvValue.text = progress.toString()
            // Progress is divided by 100, so 50 reaches the listener as 0.5.
            mListener?.onVolumeChange(progress / 100.0f)
        }
    }

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(attrs)
    }

    interface OnVolumeChangeLisener {
        fun onVolumeChange(progress: Float)
    }

    fun setOnVolumeChangeListener(listener: OnVolumeChangeLisener) {

        mListener = listener
    }


    private fun init(attrs: AttributeSet?) {
        View.inflate(context, R.layout.tutu_layout_music_seek_bar, this)
        mSbProgress.setOnSeekBarChangeListener(mSeekBarChangeListener)

        mMarginLeft = 44.dp2px()


        // Throws if the value label's parent is not a LinearLayout.
        mLayoutParams = mTvValue.layoutParams as LinearLayout.LayoutParams


        // Styleable entries are read by index: 2 is the label text, 0 the starting progress
        // (default 50) and 1 maxVolume (default 100).
        attrs?.let {
            val array = context.obtainStyledAttributes(attrs, R.styleable.MusicSeekBar)
            name = array.getString(2)
            defaultProgress = array.getInt(0, 50)
            maxVolume = array.getInt(1, 100)
            array.recycle()
        }

        mTvValue.text = defaultProgress.toString()
        mTvType.text = name
        mSbProgress.progress = defaultProgress
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (mViewWith == 0) {
            mViewWith = mSbProgress.width
            // Spreads three quarters of the width over 100 steps, so a 400 px bar gives 3 px per
            // unit.
            mMoveStep = mViewWith / 100f  * 0.75f
            Logger.t(TAG).d("onLayout mViewWith= $mViewWith with=${width}")
            layoutValue(mSbProgress.progress)
        }
    }

    // Moves the value label so that it follows the seek bar thumb
    internal fun layoutValue(progress: Int) {
        // With 3 px per unit and progress 50, the label sits 150 px past mMarginLeft.
        val percent = progress * mMoveStep + mMarginLeft
        Logger.t(TAG).d("layoutValue $percent")
        mTvValue.x =  percent
    }

    fun resetProgress() {
        mSbProgress.progress = 50
    }

    fun setProgress(percent: Float) {
        // Takes a fraction, so 0.5 becomes progress 50; toInt truncates any remainder.
        mSbProgress.progress = (percent * 100).toInt()
    }


}
