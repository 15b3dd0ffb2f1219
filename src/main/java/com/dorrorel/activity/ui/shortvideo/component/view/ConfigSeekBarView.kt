/*
 * A layout that adjusts one beauty filter parameter with a seek bar. setFilterArg binds a
 * FilterArg and the TuSdkMediaEffectData that owns it. Each progress change writes progress/100
 * into the arg, moves a value label along the bar, notifies the listener and then submits the
 * effect's parameters. The reset text stays enabled only while progress differs from the key's
 * default; this state is refreshed when tracking stops and on reset. The label's position depends
 * on onLayout having measured the bar first.
 */
package com.dorrorel.activity.ui.shortvideo.component.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener
import android.widget.TextView

import com.orhanobut.logger.Logger
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.shortvideo.component.beauty.BEAUTY_PLASTICS
import com.dorrorel.activity.ui.shortvideo.component.beauty.BEAUTY_PLASTICS_STRING
import com.dorrorel.activity.ui.shortvideo.component.beauty.DEFAULT_VALUE
import com.dorrorel.activity.ui.shortvideo.component.beauty.WHITE_DEFAULT_VALUE
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.setOnClick

import java.math.BigDecimal

import org.lasque.tusdk.core.seles.SelesParameters.FilterArg
import org.lasque.tusdk.video.editor.TuSdkMediaEffectData

/**
 * 用于美颜
 */
class ConfigSeekBarView : RelativeLayout, OnSeekBarChangeListener {

    private val TAG = "ConfigSeekBarView"

    private var mFilterArg: FilterArg? = null
    private var mMediaEffect: TuSdkMediaEffectData? = null
    private val mTvType by bindView<TextView>(R.id.tv_type)
    private val mSbProgress by bindView<SeekBar>(R.id.sb_progress)
    private val mTvReset by bindView<TextView>(R.id.tv_reset)
    private val mTvValue by bindView<TextView>(R.id.tv_value)
    /**
     * Zero means the bar has not been measured yet; onLayout fills this and the two fields below
     * once.
     */
    private var mViewWith: Int = 0
    /**
     * Pixels the value label moves per unit of progress.
     */
    private var mMoveStep: Float = 0.toFloat()
    private var mMarginLeft: Int = 0

    private var mListener: ConfigSeekBarListener? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs,
        defStyleAttr) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    interface ConfigSeekBarListener {
        fun onSeekbarChanged(seekBar: SeekBar?, arg: FilterArg)
    }


    fun setConfigSeekBarListener(listener: ConfigSeekBarListener) {
        mListener = listener
    }

    private fun init() {
        View.inflate(context, R.layout.tutu_layout_config_seekbar, this)
        mSbProgress.setOnSeekBarChangeListener(this)
        // Reset works on the currently bound key; changing the progress fires onProgressChanged,
        // which writes the default back into the arg.
        mTvReset.setOnClick(100) {
            resetDefaultValue(mFilterArg?.key)
        }
    }

    /**
     * 重置美颜
     */
    fun resetDefaultValue(key: String?) {
        // Only "whitening" has its own default; every other key, including null, uses
        // DEFAULT_VALUE.
        if (key == "whitening") {
            mSbProgress.progress = WHITE_DEFAULT_VALUE
            setResetViewEnable(key, WHITE_DEFAULT_VALUE)
        } else {
            mSbProgress.progress = DEFAULT_VALUE
            setResetViewEnable(key, DEFAULT_VALUE)
        }
    }


    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Measured only on the first layout with a non-zero bar width, so later size changes keep
        // the first values. Example: a width of 500 gives 500 / 100 * 0.86 = 4.3 px per unit.
        if (mViewWith == 0) {
            mViewWith = mSbProgress.width
            mMoveStep = mViewWith / 100f * 0.86f
            mMarginLeft = 48.dp2px()
            Logger.t(TAG).d("onLayout mViewWith= $mViewWith mMarginLeft=$mMarginLeft")
        }
    }

    fun setFilterArg(effectData: TuSdkMediaEffectData?, arg: FilterArg?) {
        mFilterArg = arg
        mMediaEffect = effectData
        if (arg == null)
            return
        mTvType.text = getKeyString(mFilterArg?.key)
        // precentValue is a 0–1 fraction scaled to the bar's 0–100 range, so 0.35 becomes 35.
        mSbProgress.progress = if (arg != null) (arg.precentValue * 100).toInt() else 0
    }

    private fun getKeyString(key: String?): String {
        var resId: Int
        when (key) {
            "smoothing" -> resId = R.string.text_sv_smooth
            "whitening" -> resId = R.string.text_sv_white
            "ruddy" -> resId = R.string.text_sv_red
            else -> {
                // BEAUTY_PLASTICS and BEAUTY_PLASTICS_STRING are read as parallel arrays, so a
                // key's label sits at the same index.
                val index = BEAUTY_PLASTICS.indexOf(key)
                resId = BEAUTY_PLASTICS_STRING[index]
            }
        }
        return context.getString(resId)
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Changes made while no arg is bound are ignored. The value is stored before the listener
        // sees the arg, and rendering comes last so it uses the new value.
        mFilterArg?.let {
            val key = it.key
            setProgress(key, progress)
            mListener?.onSeekbarChanged(seekBar, it)
            requestRender()
        }
    }

    /**
     * 开关重置按钮
     */
    fun setResetViewEnable(key: String?, progress: Int) {
        if (key == "whitening")
            mTvReset.isEnabled = progress != WHITE_DEFAULT_VALUE
        else
            mTvReset.isEnabled = progress != DEFAULT_VALUE
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // Falls back to DEFAULT_VALUE when no seek bar is passed.
        setResetViewEnable(mFilterArg?.key, seekBar?.progress ?: DEFAULT_VALUE)
    }

    private fun setProgress(key: String, progress: Int) {

        // Example: progress 35 gives 0.35.
        var percent: Float = (progress / 100f)

        mFilterArg?.run {
            this.precentValue = percent
        }

        BigDecimal(progress.toDouble())

        layoutValue(progress)

        mTvValue.text = progress.toString()
    }

    private fun layoutValue(progress: Int) {

        // Example: a step of 4.3, progress 35 and a margin of 144 px give x = 150.5 + 144 = 294.5.
        // Before layout, the step is 0 and the label stays at the margin.
        var x = mMoveStep * progress + mMarginLeft

        Logger.t(TAG).d("layoutValue $x")
        mTvValue.x = x
    }

    private fun requestRender() {
        // Pushes the arg values just changed to the effect; does nothing if no effect is bound.
        mMediaEffect?.submitParameters()
    }
}
