/*
 * A pager adapter that slices the label list into single-row pages and shows each page as a grid
 * in a RecyclerView backed by CustomizeLabelsAdapter. Paging, page creation and click handling
 * follow ViewCustomizeLabelAdapter. The differences are that getCount divides by five while
 * getSubList slices by mSpanCount, and that a tip being shown also gets a rounded, stroked
 * background.
 */
package com.dorrorel.holder.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.ShapeUtils
import com.dorrorel.core.utils.SharePreferenceUtil
import com.dorrorel.data.entity.FixedPosListItem
import com.dorrorel.holder.R
import com.dorrorel.holder.view.ViewCustomizeLabel.LabelClickListener
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter

class ViewPagerLabelAdapter(private val mContext: Context,
                            private val mLabels: MutableList<FixedPosListItem>?) : PagerAdapter(), OnItemClickListener<FixedPosListItem> {
    private var mListener: LabelClickListener? = null

    private var mSpanCount = 5

    /**
     * With 8 labels this gives two pages of four, and getCount's ceil(8/5) = 2 still matches. With
     * 4 labels it gives one page, and ceil(4/5) = 1.
     */
    init {
        if (mLabels?.size == 4 || mLabels?.size == 8) {
            mSpanCount = 4
        }
    }

    override fun onItemClick(adapter: SmartRecyclerAdapter<*, *>?, itemView: View?, position: Int, data: FixedPosListItem?) {
        // The click is ignored unless a listener, the item view and the data are all present.
        if (mListener != null && itemView != null && data != null) {
            if (data.isShowEnable) {
                val tvTip: TextView = itemView.findViewById(R.id.tv_tip)
                tvTip.visibility = View.VISIBLE
                // The radius and stroke width are both 4dp converted to pixels. The drawable tints
                // the tip with color_FC766A and is set before the listener runs.
                val radius = 4.dp2px()
                val strokeWidth = 4.dp2px()
                val drawable: GradientDrawable = ShapeUtils.getPartRoundRectDrawable(radius, 1,
                        strokeWidth, 1, mContext.resources!!.getColor(R.color.color_FC766A),
                        true, 0)
                itemView.findViewById<TextView>(R.id.tv_tip).background = drawable
            } else {
                // Hiding the tip stores false under ViewCustomizeLabel's KEY_SHOW_TIP plus an
                // underscore and the label title.
                SharePreferenceUtil.setValue(sGetApplicationContext(), "${ViewCustomizeLabel.KEY_SHOW_TIP}_" + data.title, false)
                val tvTip: TextView = itemView.findViewById(R.id.tv_tip)
                tvTip.visibility = View.GONE
            }
            mListener!!.onLabelClick(data, itemView, position)
        }
    }

    override fun isViewFromObject(view: View, ob: Any): Boolean {
        // Each page is the inflated view itself, so identity matches what instantiateItem returns.
        return view == ob
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.item_culture_labels_page, container, false)
        val rv: RecyclerView = view.findViewById(R.id.rv)
        val gridLayoutManager = GridLayoutManager(mContext, mSpanCount)
        gridLayoutManager.orientation = RecyclerView.VERTICAL
        rv.layoutManager = gridLayoutManager

        val labelsSort = CustomizeLabelsAdapter(getSubList(position))
        rv.adapter = labelsSort
        labelsSort.setOnItemClick(this)

        // The page is attached here and detached in destroyItem.
        container.addView(view)
        return view
    }

    override fun getCount(): Int {
        if (mLabels != null) {
            // For example, 12 labels give ceil(2.4) = 3 pages, and a null list gives 0.
            return Math.ceil(mLabels.size / 5.0.toDouble()).toInt()
        }

        return 0
    }

    private fun getSubList(position: Int): List<FixedPosListItem>? {
        if (position < 0 || position > count) {
            return null
        }
        if (null != mLabels) {
            // each page holds one row of mSpanCount labels
            val min: Int = Math.min((position + 1) * mSpanCount - 1, mLabels.size - 1)
            // For example, with 12 labels and five columns, page 2 gives min(14, 11) = 11, so
            // subList(10, 12) returns the last two labels.
            return mLabels.subList(position*mSpanCount, min + 1);
        }

        return null
    }

    override fun destroyItem(container: ViewGroup, position: Int, ob: Any) {
        // This removes the page view that instantiateItem added.
        container.removeView(ob as View)
    }

    fun setLabelClickListener(l: LabelClickListener) {
        this.mListener = l
    }
}
