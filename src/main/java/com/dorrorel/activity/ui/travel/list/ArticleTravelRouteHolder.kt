/*
 * Shows route cards in a two-column grid with a more link under them. The holder builds its
 * sub-adapter on the first bind and afterwards only pushes new data into it. Card taps and the
 * more link both report to one OnRouteItemClickListener.
 */
package com.dorrorel.activity.ui.travel.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView

class ArticleTravelRouteHolder(var parent: ViewGroup) : BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_article_travel_route, parent, false)) {
    private val mRv: LoadMoreRecyclerView = itemView.findViewById(com.dorrorel.comp.db.R.id.rv)
    private val tvMore: TextView = itemView.findViewById(R.id.tv_travel_route_more)
    var adapter: ArticleTravelRouteSubAdapter? = null
    var layoutManager: GridLayoutManager? = null
    /**
     * Null data returns at once, so the views keep whatever the previous bind set, including the
     * more link's visibility and click handler.
     */
    fun onBindView(routeCount: Int = 0, data: List<RouteItemData>?, listener: ArticleTravelRouteSubAdapter.OnRouteItemClickListener?) {
        if (data == null) {
            return
        }
        // A null adapter marks the first bind, when the grid, spacing and adapter are attached
        // once. Later binds only call update, so the sub-adapter keeps the listener from the first
        // bind.
        if (adapter == null) {
            adapter = ArticleTravelRouteSubAdapter(data, listener)
            layoutManager = GridLayoutManager(parent.context, 2)
            mRv.layoutManager = layoutManager
            mRv.addItemDecoration(SpaceItemDecoration(6.dp2px()))
            mRv.adapter = adapter
            mRv.setLoadMoreEnable(false)
        } else {
            adapter?.update(data)
        }
        // The more link follows routeCount, not the size of data: 5 shows it, while 4 or the
        // default 0 hides it.
        if (routeCount > 4) {
            tvMore.visibility = View.VISIBLE
        } else {
            tvMore.visibility = View.GONE
        }
        tvMore.setOnClickListener {
            listener?.onRouteMoreClick()
        }
    }
}
