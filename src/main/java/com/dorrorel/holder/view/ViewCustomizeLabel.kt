/*
 * A compound view that shows a list of labels as swipeable pages of up to ten, with a page
 * indicator and a height that shrinks for short lists. Each constructor inflates the layout and
 * binds its views. setData then builds a ViewCustomizeLabelAdapter over the list, attaches it to
 * the pager, and sets the indicator and pager height from the list size, so it must be called
 * after construction.
 */
package com.dorrorel.holder.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import butterknife.ButterKnife
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.bindView
import com.dorrorel.data.entity.FixedPosListItem
import com.dorrorel.holder.R
import com.dorrorel.lib.widgets.view.vp.ViewPagerIndicator

class ViewCustomizeLabel : RelativeLayout {
    private val mVpiLabel: ViewPagerIndicator by bindView(R.id.common_vpi_label)
    private val mVpLabel: androidx.viewpager.widget.ViewPager by bindView(R.id.common_vp_label)
    private var mLabelAdapter: ViewCustomizeLabelAdapter? = null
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

    /**
     * The layout must be inflated before binding, because the bound views live in that layout.
     */
    private fun init() {
        View.inflate(context, com.dorrorel.comp.views.R.layout.views_cutomize_label, this)
        ButterKnife.bind(this, this)
    }

    fun setData(lists: List<FixedPosListItem>?, listener: LabelClickListener?) {
        mList = lists
        // The list is cast, not copied, so the adapter pages over the caller's own list.
        mLabelAdapter = ViewCustomizeLabelAdapter(context, mList as MutableList<FixedPosListItem>?)
        // The listener must be non-null, because the !! throws otherwise.
        mLabelAdapter!!.setLabelClickListener(listener!!)
        mVpLabel.adapter = mLabelAdapter

        initIndicator()
        initHeight()
    }

    private fun initHeight() {
        val layoutParams = mVpLabel.layoutParams
        var height = 144.dp2px()
        // A null list counts as zero. For example, 4 labels give 72dp and 12 labels keep the full
        // 144dp.
        if ((mList?.size ?: 0) <= 5) {
            height /= 2
        }

        layoutParams.height = height
        mVpLabel.layoutParams = layoutParams
    }

    private fun initIndicator() {
        // The adapter puts ten labels on each page, so more than ten labels means a second page,
        // and the indicator appears only then.
        if (mList != null && mList!!.size > 10) {
            mVpiLabel.visibility = VISIBLE
            mVpiLabel.setViewPager(mVpLabel)
        } else {
            mVpiLabel.visibility = GONE
        }
    }

    companion object {
        /**
         * This is the prefix for the per-title preference keys that the adapters write as this
         * value plus an underscore and the title.
         */
        const val KEY_SHOW_TIP = "customize_label_show_tip"
    }

    interface LabelClickListener {
        fun onLabelClick(item: FixedPosListItem, view: View, pos: Int)
    }
}
