/*
 * A variant of the label pager that shows labels in one-row pages through ViewPagerLabelAdapter
 * and picks its layout from AfterChange.isBeforeVersion(). The constructors inflate and bind the
 * views. setData then wires the adapter and listener and decides whether to show the indicator;
 * unlike ViewCustomizeLabel, it leaves the pager height unchanged.
 */
package com.dorrorel.holder.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import butterknife.ButterKnife
import com.dorrorel.basic.utils.bindView
import com.dorrorel.core.utils.after.AfterChange
import com.dorrorel.data.entity.FixedPosListItem
import com.dorrorel.holder.R
import com.dorrorel.lib.widgets.view.vp.ViewPagerIndicator

class ViewPagerLabel : RelativeLayout {
    private val mVpiLabel: ViewPagerIndicator by bindView(R.id.common_vpi_label)
    private val mVpLabel: androidx.viewpager.widget.ViewPager by bindView(R.id.common_vp_label)
    private var mLabelAdapter: ViewPagerLabelAdapter? = null
    private var mList: List<FixedPosListItem>? = null

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        // Both layouts must provide common_vpi_label and common_vp_label, because the bound fields
        // look up views by those ids.
        val resId = if (AfterChange.isBeforeVersion()) R.layout.view_pager_label else R.layout.view_pager_label_after
        View.inflate(context, resId, this)
        ButterKnife.bind(this, this)
    }

    fun setData(lists: List<FixedPosListItem>?, listener: ViewCustomizeLabel.LabelClickListener?) {
        mList = lists
        // The list is cast, not copied, and the listener passed to the adapter must be non-null.
        mLabelAdapter = ViewPagerLabelAdapter(context, mList as MutableList<FixedPosListItem>?)
        mLabelAdapter!!.setLabelClickListener(listener!!)
        mVpLabel.adapter = mLabelAdapter

        initIndicator()
    }

    private fun initIndicator() {
        // The indicator appears only above five labels, which is when a second page exists. For
        // example, 6 labels make two pages.
        if (mList != null && mList!!.size > 5) {
            mVpiLabel.visibility = VISIBLE
            mVpiLabel.setViewPager(mVpLabel)
        } else {
            mVpiLabel.visibility = GONE
        }
    }

    companion object {
        /**
         * This has the same value as ViewCustomizeLabel's key, but the adapter reads
         * ViewCustomizeLabel's constant.
         */
        const val KEY_SHOW_TIP = "customize_label_show_tip"
    }
}
