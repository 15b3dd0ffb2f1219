/*
 * Text color page of the text color pager, matching the background page in structure. The listener
 * is stored through a chained setter and given to the color view only once its view exists.
 * restoreColor also works on the bound view directly, so it can only be called while the
 * fragment's view is alive.
 */
package com.dorrorel.activity.ui.shortvideo.component.letter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.shortvideo.component.view.LetterColorView
import com.dorrorel.basic.utils.bindView

import nucleus5.presenter.Presenter

/**
 * - 字颜色
 */
class LetterColorPageFragment : BaseFragment<Presenter<*>>() {

    private val mLetterColorView: LetterColorView by bindView(R.id.letter_color_view)

    private var mListener: OnLetterColorClickListener? = null

    /**
     * Returns this so LetterAdapter.getItem can create the page and set its listener in one call.
     */
    fun setOnLetterColorClickListener(listener: OnLetterColorClickListener): LetterColorPageFragment {
        mListener = listener
        return this
    }

    /**
     * 还原所选颜色
     */
    fun restoreColor(color: Int) {
        mLetterColorView.restoreColor(color)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(R.layout.fragment_letter_color_page, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is passed once, at view creation, so a listener set later is not seen by
        // the view.
        mLetterColorView.setLetterColorClickListener(mListener)
    }
}
