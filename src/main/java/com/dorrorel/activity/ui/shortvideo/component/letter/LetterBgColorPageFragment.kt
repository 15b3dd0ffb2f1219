/*
 * Background color page of the text color pager. The listener is stored through a chained setter
 * and handed to the color view only in onViewCreated, so it must be set before the view is
 * created. restoreColor goes straight to the bound view, so it needs the view to exist.
 */
package com.dorrorel.activity.ui.shortvideo.component.letter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.shortvideo.component.view.LetterBgColorView
import com.dorrorel.basic.utils.bindView

import nucleus5.presenter.Presenter

/**
 * - 字背景色
 */
class LetterBgColorPageFragment : BaseFragment<Presenter<*>>() {

    private val mLetterBgColorView: LetterBgColorView by bindView(R.id.letter_bg_color_view)

    private var mListener: OnLetterColorClickListener? = null

    /**
     * Returns this so a caller can create the fragment and set the listener in one expression, as
     * LetterAdapter.getItem does.
     */
    fun setOnLetterColorClickListener(listener: OnLetterColorClickListener): LetterBgColorPageFragment {
        mListener = listener
        return this
    }

    /**
     * 还原所选颜色
     */
    fun restoreColor(color: Int) {
        mLetterBgColorView.restoreColor(color)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(R.layout.fragment_letter_bg_color_page, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is copied once, here, so setting a new one after this point does not reach
        // the view.
        mLetterBgColorView.setLetterBgColorClickListener(mListener)
    }
}
