/*
 * Pages a list of culture labels ten at a time for a ViewPager. Each page is an inflated layout
 * holding a RecyclerView grid, backed by a CultureLabelsAdapter over that page's slice of the
 * list. The pager adapter registers itself as each grid's item click listener. It forwards clicks
 * to whatever ArticleCultureListener is set at click time, so setLabelClickListener may be called
 * before or after pages are created.
 */
package com.dorrorel.comp.homepage.culture

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.articles.interactor.ArticleCultureListener
import com.dorrorel.data.entity.CultureLabelEntityCulture
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter

import kotlin.math.ceil

class CultureLabelVPAdapter(private val mContext: Context, private val mLabels: List<CultureLabelEntityCulture>?)
    : PagerAdapter(), OnItemClickListener<CultureLabelEntityCulture> {

    // 根据不同的位数大小来决定最后一行填充的view
    private var mSpanCount = 5

    private var mListener: ArticleCultureListener? = null

    fun setLabelClickListener(listener: ArticleCultureListener) {
        mListener = listener
    }


    /**
     * Four or eight labels get four columns, which fills one or two full rows; any other count,
     * including null, keeps five, so ten labels fill two rows of five.
     */
    init {
        val size = mLabels?.size
        if (size == 4 || size == 8) {
            mSpanCount = 4
        }
    }

    override fun onItemClick(adapter: SmartRecyclerAdapter<*, *>?,
                             itemView: View?,
                             position: Int,
                             data: CultureLabelEntityCulture?) {
        if (mListener != null && itemView != null && data != null) {
            mListener?.onLabelClick(data, itemView, position)
        }
    }

    /**
     * Each page's key object is its root view, as returned by instantiateItem.
     */
    override fun isViewFromObject(view: View, ob: Any): Boolean {
        return view == ob
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_culture_labels_page, container, false)

        val rv = view.findViewById<RecyclerView>(com.dorrorel.comp.db.R.id.rv)
        val layoutManager = GridLayoutManager(mContext, mSpanCount)
        layoutManager.orientation = GridLayoutManager.VERTICAL
        rv.layoutManager = layoutManager
        val adapter = CultureLabelsAdapter(getSubList(position))
        rv.adapter = adapter
        adapter.setOnItemClick(this)

        container.addView(view)
        return view
    }

    override fun getCount(): Int {
        var count = 0
        val size = mLabels?.size
        // 一个界面显示十个
        if (size != null) {
            // Ten labels per page, rounded up: 23 labels give 2.3, so three pages; a null or empty
            // list gives none.
            val pageNumber = size.toDouble() / 10
            count = ceil(pageNumber).toInt()
        }
        return count
    }

    private fun getSubList(position: Int): List<CultureLabelEntityCulture>? {
        return if (position in 0..count && null != mLabels) {
            if (null != mLabels) {
                // Page 2 of 23 labels: start is 20 and end is min(22, 29) + 1 = 23, so subList(20,
                // 23) returns the last three labels.
                val start = position * 10
                val end = minOf(mLabels.size - 1, start + 9) + 1
                mLabels.subList(start, end)
            } else null
        } else null
    }


    /**
     * Removes the root view that instantiateItem added to the container.
     */
    override fun destroyItem(container: ViewGroup, position: Int, ob: Any) {
        container.removeView(ob as View)
    }

}
