/*
 * A fragment for writing a text overlay. It reads the initial text, text color and background
 * color from its arguments and shows them in an EditText. A paged, tabbed LetterAdapter calls back
 * onLetterColorClick and onLetterBgColorClick to change the two colors. Tapping save returns the
 * text and both colors through the host activity's result, under the same keys the arguments use.
 * The keyboard closing finishes without setting a result.
 */
package com.dorrorel.activity.ui.shortvideo.edit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.orhanobut.logger.Logger
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.shortvideo.component.letter.LetterAdapter
import com.dorrorel.activity.ui.shortvideo.component.letter.OnLetterColorClickListener
import com.dorrorel.activity.ui.shortvideo.utils.SoftKeyBoardListener
import com.dorrorel.activity.ui.user.wallet.inputcrashpw.TransparentActivity
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.configuration.sGetApplication
import com.dorrorel.core.utils.runnable.UIRunnableImpl

import nucleus5.presenter.Presenter

/**
 * 写字界面
 */
class LetterInputFragment : BaseFragment<Presenter<*>>(), OnLetterColorClickListener {

    val TAG = LetterInputFragment::class.java.simpleName
    private val mStlLetter: SmartTabLayout by bindView(R.id.stl_letter)
    private val mVpLetter: ViewPager by bindView(R.id.vp_letter)
    private val mEdit: EditText by bindView(R.id.et_input)
    private val mTvSave: TextView by bindView(R.id.tv_save)
    private var letterValue: String = ""
    /**
     * Both color fields hold color resource ids, not ARGB values: they are resolved with getColor
     * only for display, and returned to the caller as ids.
     */
    private var letterColor: Int = R.color.color_text_white
    private var letterBgColor: Int = R.color.transparent

    var mSoftKeyBoardListener: SoftKeyBoardListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // If an arguments bundle is present it must contain KEY_LETTER_VALUE, because the !!
            // fails on a missing string; missing color keys fall back to the defaults above.
            letterValue = it.getString(KEY_LETTER_VALUE)!!
            letterColor = it.getInt(KEY_LETTER_COLOR, letterColor)
            letterBgColor = it.getInt(KEY_LETTER_BG_COLOR, letterBgColor)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(R.layout.fragment_letter_input, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment is passed as the color click listener, and the adapter must be set before
        // restoreView, which casts mVpLetter.adapter to LetterAdapter.
        mVpLetter.adapter = LetterAdapter(this, childFragmentManager)
        mStlLetter.setViewPager(mVpLetter)
        // Caps the text at 100 characters.
        mEdit.filters = arrayOf(InputFilter.LengthFilter(100))
        restoreView()
        mSoftKeyBoardListener = SoftKeyBoardListener(activity).init()
        // The height listener is registered only after a 300 ms delay, so keyboard height reports
        // from before then cannot call finishInput.
        postDelay(object : UIRunnableImpl() {
            override fun uiRun() {
                mSoftKeyBoardListener?.setHeightListener(object : SoftKeyBoardListener.HeightListener {
                    override fun onHeightChanged(height: Int) {
                        Logger.t(TAG).d("setHeightListener height= $height")
                        // A height of 100 or less counts as the keyboard being closed and exits
                        // without saving; for example, 0 exits, while 600 keeps editing.
                        if (height <= 100) {
                            finishInput(false)
                        }
                    }

                })
            }
        }, 300)
        showSoftInput(mEdit)
        mTvSave.setOnClick(500) {
            hideSoftInput()
            finishInput(true)
        }
    }

    /**
     * 恢复上次文字输入样式
     */
    private fun restoreView() {
        mEdit.setText(letterValue, TextView.BufferType.EDITABLE)
        mEdit.setTextColor(sGetApplication().resources.getColor(letterColor))
        mEdit.setBackgroundColor(sGetApplication().resources.getColor(letterBgColor))
        (mVpLetter.adapter as LetterAdapter).restoreColor(letterColor, letterBgColor)
    }

    /**
     * With isSave false, setResult is not called, so the activity result stays as it was; either
     * way the screen is finished.
     */
    fun finishInput(isSave: Boolean) {
        if (isSave) {
            var intent = Intent()
            intent.putExtra(KEY_LETTER_VALUE, mEdit.text.toString())
            intent.putExtra(KEY_LETTER_COLOR, letterColor)
            intent.putExtra(KEY_LETTER_BG_COLOR, letterBgColor)
            activity?.setResult(Activity.RESULT_OK, intent)
        }
        finish()
    }

    override fun onLetterColorClick(color: Int) {
        // The id is stored only while a context is attached, so the stored id and the color on
        // screen always change together.
        context?.let {
            letterColor = color
            mEdit.setTextColor(it.resources.getColor(color))
        }
    }

    override fun onLetterBgColorClick(color: Int) {
        context?.let {
            letterBgColor = color
            mEdit.setBackgroundColor(it.resources.getColor(color))
        }
    }

    companion object {
        const val KEY_LETTER_VALUE = "letterValue"
        const val KEY_LETTER_COLOR = "letterColor"
        const val KEY_LETTER_BG_COLOR = "letterBgColor"
        /**
         * Opens the fragment by class name inside TransparentActivity; args goes to onCreate, and
         * the saved result comes back under the KEY_ constants.
         */
        fun openForResult(helper: ContextHelper, requestCode: Int, args: Bundle) {
            TransparentActivity.openForResult(helper, LetterInputFragment::class.java.name, requestCode, args, 3)
        }
    }

}
