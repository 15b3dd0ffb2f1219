/*
 * Shows a pageable row of mall labels with an optional page indicator. Construction inflates one
 * of two layouts and binds the pager and indicator views. setData must then attach a
 * ViewPagerLabelAdapter built from the list and decide whether the indicator shows.
 */
package com.dorrorel.holder.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.viewpager.widget.ViewPager
import butterknife.ButterKnife
import com.dorrorel.basic.utils.bindView
import com.dorrorel.core.utils.after.AfterChange
import com.dorrorel.data.entity.FixedPosListItem
import com.dorrorel.holder.R
import com.dorrorel.lib.widgets.view.vp.ViewPagerIndicator

/**
 * 商城标签
 */
class ViewPagerMallLabel : RelativeLayout {

    private val mVpiLabel by bindView<ViewPagerIndicator>(R.id.common_vpi_label)
    private val mVpLabel by bindView<ViewPager>(R.id.common_vp_label)
    private var mLabelAdapter: ViewPagerLabelAdapter? = null // Label' adapter
    private var mList: List<FixedPosListItem>? = null // Label' list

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
        // The layout is chosen once, at construction, and cannot change afterwards: a true result
        // gives view_pager_label, otherwise view_pager_label_mall.
        val layoutID: Int = if (AfterChange.isBeforeVersion())
            R.layout.view_pager_label
        else
            R.layout.view_pager_label_mall

        // This view is the inflation root, so the bound ids are looked up inside it.
        View.inflate(context, layoutID, this)
        ButterKnife.bind(this, this)
    }

    /**
     * @param lists    Label's list 标签列表
     * @param listener Label click callback
     */
    fun setData(lists: List<FixedPosListItem>?, listener: ViewCustomizeLabel.LabelClickListener?) {
        mList = lists
        mLabelAdapter = ViewPagerLabelAdapter(context, mList as MutableList<FixedPosListItem>?)
        // The listener must not be null because the !! throws otherwise, while a null list is
        // passed through to the adapter.
        mLabelAdapter!!.setLabelClickListener(listener!!)
        mVpLabel.adapter = mLabelAdapter
        initIndicator()
    }

    private fun initIndicator() {
        // For example, six labels show the indicator and link it to the pager. Five or fewer, or a
        // null list, set it to GONE so it takes no space.
        if (null != mList && mList!!.size > 5) {
            mVpiLabel.visibility = View.VISIBLE
            mVpiLabel.setViewPager(mVpLabel)
        } else {
            mVpiLabel.visibility = View.GONE
        }
    }

    companion object {
        const val KEY_SHOW_TIP = "customize_label_show_tip"
    }
}
