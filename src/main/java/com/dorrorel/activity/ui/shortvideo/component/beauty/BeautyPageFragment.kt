/*
 * Shows a beauty-setting panel and turns taps into callbacks on an OnBeautyClickListener. Three
 * skin options (smoothing, whitening, ruddy) act like radio buttons, a clear button resets them,
 * and a mode button flips isExtremeBeauty between standard and extreme beauty. Every skin callback
 * carries that mode, so the listener learns both the key and whether standard beauty is in force.
 */
package com.dorrorel.activity.ui.shortvideo.component.beauty

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.setOnClick

import nucleus5.presenter.Presenter

class BeautyPageFragment: BaseFragment<Presenter<*>>() {

    /**
     * Callbacks fired by the panel. The key is smoothing, whitening or ruddy, and isOnlySwitch is
     * true only when the mode button was tapped, not a skin option.
     */
    interface OnBeautyClickListener {

        fun onClear()

        fun onChangeSkin(key: String, isStandardBeauty: Boolean, isOnlySwitch: Boolean)

    }

    /**
     * Stays null until setBeautyClickListener is called, so taps before then only update the
     * views.
     */
    private var mListener: OnBeautyClickListener? = null

    private val mLlClear by bindView<LinearLayout>(R.id.ll_clear)
    private val mLlBeauty by bindView<LinearLayout>(R.id.ll_beauty)
    private val mIvBeauty by bindView<ImageView>(R.id.iv_beauty)
    private val mTvBeauty by bindView<TextView>(R.id.tv_beauty)

    private val mLlSmooth by bindView<LinearLayout>(R.id.ll_smooth)
    private val mIvSmooth by bindView<ImageView>(R.id.iv_smooth)
    private val mLlWhite by bindView<LinearLayout>(R.id.ll_white)
    private val mIvWhite by bindView<ImageView>(R.id.iv_white)
    private val mLlRed by bindView<LinearLayout>(R.id.ll_red)
    private val mIvRed by bindView<ImageView>(R.id.iv_red)

    /**
     * False means standard beauty; every onChangeSkin call sends its negation as isStandardBeauty.
     */
    private var isExtremeBeauty = false

    fun setBeautyClickListener(listener: OnBeautyClickListener){
        mListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        setContentViewKt(R.layout.tutu_fragment_beauty_page, inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Runs from onViewCreated, after the bound views exist. It starts with the mode icon selected
     * and the clear icon highlighted, since no skin option is chosen yet.
     */
    private fun initView() {
        mIvBeauty.setSelected(true)
        setClearStatus(mLlClear, true)

        // Deselects all three skin options. Unlike them, it has no already-selected check, so a
        // repeated tap calls onClear again.
        mLlClear.setOnClick(100){
            mIvSmooth.setSelected(false)
            mIvWhite.setSelected(false)
            mIvRed.setSelected(false)
            setClearStatus(mLlClear, true)
            mListener?.onClear()
        }

        // Toggles between standard and extreme beauty; only the mode is switched
        mLlBeauty.setOnClick(100){
            // The label names the mode being switched to. From the initial false, a tap shows the
            // extreme text, sets the flag to true and sends onChangeSkin("smoothing", false,
            // true).
            if (isExtremeBeauty){
                mTvBeauty.text = getString(R.string.text_sv_standard_beauty)
            }else {
                mTvBeauty.text = getString(R.string.text_sv_extreme_beauty)
            }
            isExtremeBeauty = !isExtremeBeauty
            mListener?.onChangeSkin("smoothing", !isExtremeBeauty, true)
        }
        mLlSmooth.setOnClick(100){
            // Tapping the option that is already chosen returns early, so the listener is not
            // notified twice.
            if (mIvSmooth.isSelected)
                return@setOnClick
            mIvSmooth.setSelected(true)
            mIvWhite.setSelected(false)
            mIvRed.setSelected(false)
            setClearStatus(mLlClear, false)
            mListener?.onChangeSkin("smoothing", !isExtremeBeauty, false)
        }
        mLlWhite.setOnClick(100){
            if (mIvWhite.isSelected)
                return@setOnClick
            mIvSmooth.setSelected(false)
            mIvWhite.setSelected(true)
            mIvRed.setSelected(false)
            setClearStatus(mLlClear, false)
            mListener?.onChangeSkin("whitening", !isExtremeBeauty, false)
        }
        mLlRed.setOnClick(100){
            if (mIvRed.isSelected)
                return@setOnClick
            mIvSmooth.setSelected(false)
            mIvWhite.setSelected(false)
            mIvRed.setSelected(true)
            setClearStatus(mLlClear, false)
            mListener?.onChangeSkin("ruddy", !isExtremeBeauty, false)
        }
    }

    /**
     * Finds the clear icon inside the given layout and swaps between its selected and normal
     * drawables.
     */
    private fun setClearStatus(llClear: LinearLayout, selected: Boolean) {
        val ivClear = llClear.findViewById<ImageView>(com.dorrorel.holder.R.id.iv_clear)
        if (selected){
            ivClear.setImageResource(R.drawable.tutu_ic_clear_selected)
        }else {
            ivClear.setImageResource(R.drawable.tutu_ic_clear)
        }
    }
}
