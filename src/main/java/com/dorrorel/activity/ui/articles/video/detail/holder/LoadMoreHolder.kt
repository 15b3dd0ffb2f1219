/*
 * Draws the load-more row and forwards a tap to the adapter's ExpandListener.
 */
package com.dorrorel.activity.ui.articles.video.detail.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.articles.video.detail.adapter.VideoRecommendListAdapter

/**
 * Desc: load more
 */

internal class LoadMoreHolder(var context: Context, parent: ViewGroup) : BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_load_more_holder, parent, false)) {
    /**
     * Set after the first tap, so a holder fires expandData at most once, even when it is bound
     * again.
     */
    private var clicked: Boolean = false

    fun onBindView(listener: VideoRecommendListAdapter.ExpandListener?) {
        itemView.setOnClickListener { view ->
            if (!clicked) {
                // With a null listener, the tap does nothing but still sets clicked.
                listener?.expandData(view)
                clicked = true
            }
        }
    }
}
