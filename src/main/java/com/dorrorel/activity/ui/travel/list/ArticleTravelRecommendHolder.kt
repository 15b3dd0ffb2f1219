/*
 * Shows a horizontal row of recommended travel items inside a list cell. Each bind builds a new
 * adapter and a horizontal LinearLayoutManager over the given list. It also turns off load-more on
 * the inner LoadMoreRecyclerView.
 */
package com.dorrorel.activity.ui.travel.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.basic.utils.bindView
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView

class ArticleTravelRecommendHolder (parent: ViewGroup): BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_article_travel_top_hot,parent, false)) {

    var parent: ViewGroup
    private val mTopRecommendRv: LoadMoreRecyclerView by bindView(R.id.rv_top_recommend)

    init {
        this.parent = parent
    }

    /**
     * A null list leaves the previous adapter and layout in place.
     */
    fun onBindView(data: List<TravelExtendData>?,listener: ArticleTravelTopRecommendAdapter.RecommendClickListener?) {
        data?.apply {
            val adapter = ArticleTravelTopRecommendAdapter(this, listener)
            val manager = LinearLayoutManager(parent!!.context)
            manager.orientation = LinearLayoutManager.HORIZONTAL
            mTopRecommendRv.layoutManager = manager
            mTopRecommendRv.adapter = adapter
            // Paging is switched off, so the row shows only the list passed in.
            mTopRecommendRv.setLoadMoreEnable(false)
        }

    }
}
