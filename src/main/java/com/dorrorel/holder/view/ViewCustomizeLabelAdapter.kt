/*
 * A pager adapter that splits the label list into pages of ten and shows each page as a vertical
 * grid in a RecyclerView. instantiateItem inflates a page, fills it through CustomizeLabelsAdapter
 * with that page's slice, and registers this adapter as the item click handler. onItemClick then
 * shows or hides the tip view, records a preference when it hides the tip, and forwards the click
 * to the listener given to setLabelClickListener.
 */
package com.dorrorel.holder.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.SharePreferenceUtil
import com.dorrorel.data.entity.FixedPosListItem
import com.dorrorel.holder.R
import com.dorrorel.holder.view.ViewCustomizeLabel.LabelClickListener
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter

class ViewCustomizeLabelAdapter(
    private val mContext: Context,
    private val mLabels: MutableList<FixedPosListItem>?
) : PagerAdapter(), OnItemClickListener<FixedPosListItem> {
    private var mListener: LabelClickListener? = null

    /**
     * Lists of exactly 4 or 8 labels use four columns, so every row is full. Any other size keeps
     * five columns.
     */
    private var mSpanCount = 5

    init {
        if (mLabels?.size == 4 || mLabels?.size == 8) {
            mSpanCount = 4
        }
    }

    override fun onItemClick(adapter: SmartRecyclerAdapter<*, *>?, itemView: View?, position: Int, data: FixedPosListItem?) {
        // The click is dropped entirely when no listener is set or when the view or data is null.
        if (mListener != null && itemView != null && data != null) {
            if (data.isShowEnable) {
                val tvTip: TextView = itemView.findViewById(R.id.tv_tip)
                tvTip.visibility = View.VISIBLE
            } else {
                // Hiding the tip also stores false under the KEY_SHOW_TIP prefix plus an
                // underscore and the label title in app-wide preferences.
                SharePreferenceUtil.setValue(sGetApplicationContext(), "${ViewCustomizeLabel.KEY_SHOW_TIP}_" + data.title, false)
                val tvTip: TextView = itemView.findViewById(R.id.tv_tip)
                tvTip.visibility = View.GONE
            }
            mListener!!.onLabelClick(data, itemView, position)
        }
    }

    override fun isViewFromObject(view: View, ob: Any): Boolean {
        // Each page is the inflated view itself, so identity matches the object that
        // instantiateItem returns.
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

        // The page is added to the container here and removed again in destroyItem.
        container.addView(view)
        return view
    }

    override fun getCount(): Int {
        if (mLabels != null) {
            // For example, 23 labels give ceil(2.3) = 3 pages, and an empty or null list gives 0.
            return Math.ceil(mLabels.size / 10.0.toDouble()).toInt()
        }

        return 0
    }

    private fun getSubList(position: Int): List<FixedPosListItem>? {
        if (position < 0 || position > count) {
            return null
        }
        if (null != mLabels) {
            // Page p covers indices p*10 to min(p*10+9, size-1). For 23 labels, page 2 gives
            // min(29, 22) = 22, so subList(20, 23) returns the last three labels.
            val min: Int = Math.min((position + 1) * 10 - 1, mLabels.size - 1)
            return mLabels?.subList(position * 10, min + 1);
        }

        return null
    }

    override fun destroyItem(container: ViewGroup, position: Int, ob: Any) {
        // This removes the view that instantiateItem added for this page.
        container.removeView(ob as View)
    }

    fun setLabelClickListener(l: LabelClickListener) {
        this.mListener = l
    }
}
