/*
 * Binds a list of culture labels into a paged ViewPager inside a RecyclerView row. Each bind
 * copies the labels into the holder's own list, builds a new adapter over that list and attaches
 * the optional click listener. It then shows or hides the page indicator and sets the pager
 * height, both from the label count.
 */
package com.dorrorel.activity.ui.articles.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.articles.interactor.ArticleCultureListener
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.comp.homepage.culture.CultureLabelVPAdapter
import com.dorrorel.data.entity.CultureLabelEntityCulture
import com.dorrorel.lib.widgets.view.vp.ViewPagerIndicator

class CultureLabelsHolder(
    private val mListener: ArticleCultureListener?,
    private val mContext: Context,
    parent: ViewGroup
) : RecyclerView.ViewHolder(
    LayoutInflater.from(mContext).inflate(R.layout.item_culture_labels, parent, false)
) {

    /**
     * Holder-owned copy of the bound labels; the adapter and both sizing helpers read from it.
     */
    private val mLabels = mutableListOf<CultureLabelEntityCulture>()
    private var mAdapter: CultureLabelVPAdapter? = null

    /**
     * A null list leaves the old adapter, indicator and height untouched even though mLabels has
     * been emptied.
     */
    fun onBindView(labels: List<CultureLabelEntityCulture>?) {
        mLabels.clear()
        if (labels != null) {
            mLabels.addAll(labels)
            mAdapter = CultureLabelVPAdapter(mContext, mLabels)
            val vp = itemView.findViewById<ViewPager>(R.id.vp)
            vp.adapter = mAdapter
            mListener?.also {
                mAdapter?.setLabelClickListener(it)
            }
            initIndicator()
            initHeight()
        }
    }

    // The indicator is only shown when the labels need more than one page
    private fun initIndicator() {
        // Eleven labels, for example, show the indicator; ten or fewer hide it.
        if (mLabels.size <= 10) {
            itemView.findViewById<ViewPagerIndicator>(R.id.vpi).visibility = View.GONE
        } else {
            itemView.findViewById<ViewPagerIndicator>(R.id.vpi).visibility = View.VISIBLE
            itemView.findViewById<ViewPagerIndicator>(R.id.vpi)
                .setViewPager(itemView.findViewById<ViewPager>(R.id.vp))
        }
    }

    // A single row of labels only needs half of the full pager height
    private fun initHeight() {
        val vp = itemView.findViewById<ViewPager>(R.id.vp)
        val layoutParams = vp.layoutParams
        val maxHeight = 144.dp2px()
        // Five labels, for example, get half of the 144dp height in pixels, while six get the full
        // 144dp.
        layoutParams.height =
            if (mLabels.size <= 5) maxHeight / 2 else maxHeight
        vp.layoutParams = layoutParams
    }
}
