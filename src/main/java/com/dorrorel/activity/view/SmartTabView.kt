/*
 * A tab item that inflates the layout returned by NoteAfter.topNavBarHistoryTabhange() into itself
 * and keeps references to its title text and divider. A title read from the SmartTabView styleable
 * is applied on selection. Selecting also marks the text as selected and shows the divider only
 * while the tab is selected.
 */
package com.dorrorel.activity.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.after.NoteAfter

class SmartTabView : FrameLayout {
    private var mTvTitle: TextView? = null
    private var mViewDivider: View? = null
    private var mTitle = ""

    /**
     * When built from code without attributes, mTitle stays empty.
     */
    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttr(context, attrs)
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initAttr(context, attrs)
        init(context)
    }

    /**
     * The title is set only here, so the attribute's text does not appear until setSelected is
     * first called.
     */
    override fun setSelected(seletcted: Boolean) {
        if (mTvTitle != null) mTvTitle!!.setSelected(seletcted)
        if (mViewDivider != null) mViewDivider!!.setVisibility(if (seletcted) View.VISIBLE else View.GONE)
        mTvTitle?.setText(mTitle)
    }

    private fun initAttr(context: Context, attrs: AttributeSet?) {

        if (attrs != null) {
            val typeArr =
                context.obtainStyledAttributes(attrs, R.styleable.SmartTabView)
            // Index 0 is the first attribute of the SmartTabView styleable; a missing value makes
            // the !! assertion throw NullPointerException.
            mTitle = typeArr.getString(0)!!
        }
    }

    private fun init(context: Context) {
        val inflater = LayoutInflater.from(context)
        val root = inflater.inflate(NoteAfter.topNavBarHistoryTabhange(), this, true)
        mTvTitle = root.findViewById(com.dorrorel.data.R.id.tv_title)
        mViewDivider = root.findViewById(R.id.v_divider)
    }
}
