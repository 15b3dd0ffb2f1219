/*
 * Wraps a single tappable weekly-list entry whose tap is passed to ArticleTravelAdapter's
 * OnExtendClickListener. The adapter and layoutManager fields are declared but are not set here.
 */
package com.dorrorel.activity.ui.travel.list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R

class ArticleTravelWeeklyLisHolder(var parent: ViewGroup) : BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_article_travel_weekly_list, parent, false)) {
    private val item: FrameLayout = itemView.findViewById(R.id.item)
    var adapter: ArticleTravelRouteSubAdapter? = null
    var layoutManager: GridLayoutManager? = null
    /**
     * Each bind replaces the click handler, so only the most recent listener is called; a null
     * listener makes the tap do nothing.
     */
    fun onBindView(listener: ArticleTravelAdapter.OnExtendClickListener?) {
        item.setOnClickListener {
            listener?.onWeeklyListClick()
        }
    }
}
