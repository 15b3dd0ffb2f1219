/*
 * Pages a label list ten at a time in a ViewPager. Each page holds its own grid RecyclerView
 * backed by a CustomizeLabelsAdapter, with this class registered as that adapter's click listener.
 * A click updates the tip, stores a per-title preference that the holder reads on the next bind,
 * and forwards the event to the listener set by setLabelClickListener.
 */
package com.dorrorel.activity.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter

import com.dorrorel.activity.R
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.SharePreferenceUtil
import com.dorrorel.data.entity.FixedPosListItem
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter

class ViewCustomizeLabelAdapter(var context: Context, private var labels: List<FixedPosListItem>?) :
    PagerAdapter(), OnItemClickListener<FixedPosListItem> {
    private var labelClickListener: ViewCustomizeLabel.LabelClickListener? = null
    /**
     * Five columns by default; the span is fixed once, at construction.
     */
    private var spanCount: Int = 5

    init {
        labels?.let {
            // Exactly 4 or 8 labels give full rows of four, e.g. 8 labels make two rows of 4
            // instead of a row of 5 and a row of 3.
            if (it.size == 4 || it.size == 8) {
                spanCount = 4
            }
        }
    }

    // Each page shows up to ten labels
    fun getPageLabels(index: Int): List<FixedPosListItem>? =
        if (index < 0 || index > getCount()) null
        else labels?.let {
            // With 23 labels, index 2 takes subList(20, min(29, 22) + 1) = subList(20, 23), so the
            // last page holds 3 labels.
            it.subList(index * 10, Math.min(index * 10 + 9, it.size - 1) + 1)
        }

    override fun destroyItem(container: ViewGroup, position: Int, ob: Any) {
        container.removeView(ob as View)
    }

    /**
     * Rounds up: 23 labels give ceil(2.3) = 3 pages, and an empty or null list gives 0.
     */
    override fun getCount(): Int = labels?.let { Math.ceil(it.size / 10.toDouble()).toInt() } ?: 0


    /**
     * The inflated page view itself is returned as the page key, which is what lets
     * isViewFromObject and destroyItem treat the key as a View.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflate = LayoutInflater.from(context).inflate(R.layout.item_culture_labels_page, container, false)
        val rv = inflate.findViewById<RecyclerView>(R.id.rv)
        val manager: LinearLayoutManager = GridLayoutManager(context, spanCount)
        manager.orientation = RecyclerView.VERTICAL
        rv.layoutManager = manager
        val itemAdapter = CustomizeLabelsAdapter(getPageLabels(position))
        rv.adapter = itemAdapter
        itemAdapter.setOnItemClick(this)
        container.addView(inflate)
        return inflate
    }

    override fun isViewFromObject(view: View, ob: Any): Boolean = (view == ob)

    fun setLabelClickListener(l: ViewCustomizeLabel.LabelClickListener) {
        labelClickListener = l
    }

    override fun onItemClick(adapter: SmartRecyclerAdapter<*, *>?, itemView: View?, position: Int, data: FixedPosListItem?) {
        // Clicks are dropped until a listener has been set.
        if (labelClickListener == null || itemView == null || data == null) return
        if (data.isShowEnable) {
            itemView.findViewById<TextView>(R.id.tv_tip).visibility = View.VISIBLE
        } else {
            // Storing false makes CustomizeLabelHolder hide this tip on every later bind.
            SharePreferenceUtil.setValue(
                sGetApplicationContext(),
                "customize_label_show_tip_" + data.title,
                false
            )
            itemView.findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
        }
        // The position forwarded is the one passed in by the page's item adapter.
        labelClickListener?.onLabelClick(data, itemView, position)
    }
}
