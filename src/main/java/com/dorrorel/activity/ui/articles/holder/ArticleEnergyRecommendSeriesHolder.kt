/*
 * Shows a horizontally scrolling list of recommended series inside a feed item. On the first bind
 * it sets up the EndlessRecyclerView with load-more turned off, a horizontal LinearLayoutManager
 * and an EnergyRecommendSeriesAdapter. Every bind, the first included, then passes the data and
 * click listener to the adapter's update.
 */
package com.dorrorel.activity.ui.articles.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.articles.adapter.EnergyRecommendSeriesAdapter
import com.dorrorel.activity.ui.articles.data.RecommendSeriesResponse
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView

class ArticleEnergyRecommendSeriesHolder (context: Context, parent: ViewGroup)
    : BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_energy_recommend_series,parent,false)) {

    private var mAdapter: EnergyRecommendSeriesAdapter? = null

    private var linearLayoutManager: LinearLayoutManager? = null

    fun onBindView(context: Context?, data: MutableList<RecommendSeriesResponse>?, onEnergyClickListener: BaseFeedListener<BaseFeedEntity>?) {
        // mAdapter doubles as the set-up flag. When the holder is recycled, the view is configured
        // once and later binds only refresh data and listener.
        if(mAdapter == null){
            linearLayoutManager = LinearLayoutManager(context)
            linearLayoutManager?.orientation = LinearLayoutManager.HORIZONTAL
            itemView.findViewById<EndlessRecyclerView>(R.id.rv_recommend).setLoadMoreEnable(false)
            itemView.findViewById<EndlessRecyclerView>(R.id.rv_recommend).layoutManager = linearLayoutManager
            mAdapter = EnergyRecommendSeriesAdapter(data,onEnergyClickListener)
            itemView.findViewById<EndlessRecyclerView>(R.id.rv_recommend).adapter = mAdapter
        }
        // On the first bind the adapter gets the same data twice, through its constructor and
        // through update.
        mAdapter?.update(data,onEnergyClickListener)
    }
}
