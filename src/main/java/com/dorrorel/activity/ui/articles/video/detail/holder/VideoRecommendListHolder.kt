/*
 * Shows a list of video recommendations in a nested vertical RecyclerView inside one row, and
 * keeps one adapter for the life of this holder. Each bind sets a new layout manager, passes on
 * the click listener if there is one, and registers the holder as the expand listener. It then
 * hands the data to the adapter through initData. When the adapter calls expandData, the holder
 * sends the call back to that same adapter.
 */
package com.dorrorel.activity.ui.articles.video.detail.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.articles.video.detail.adapter.VideoDetailAdapter
import com.dorrorel.activity.ui.articles.video.detail.adapter.VideoRecommendListAdapter
import com.dorrorel.data.entity.VideoRecommend

class VideoRecommendListHolder(var context: Context, parent: ViewGroup) :
    BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video_recommend_list, parent, false)),
    VideoRecommendListAdapter.ExpandListener {

    /**
     * Created on the first bind and reused on every rebind, so the adapter's own state carries
     * over between binds.
     */
    private var mAdapter: VideoRecommendListAdapter? = null
    fun onBindView(data: List<VideoRecommend>, listener: VideoDetailAdapter.ClickListener?, showAll: Boolean) {

        val manager = LinearLayoutManager(context)
        manager.orientation = RecyclerView.VERTICAL
        itemView.findViewById<RecyclerView>(R.id.rv).layoutManager = manager

        if (mAdapter == null) {
            mAdapter = VideoRecommendListAdapter()
        }
        // A null listener leaves any listener set on an earlier bind in place.
        if (listener != null) {
            mAdapter?.setClickListener(listener)
        }
        mAdapter?.setExpandListener(this)

        itemView.findViewById<RecyclerView>(R.id.rv).adapter = mAdapter
        mAdapter?.initData(data)
    }

    /**
     * The view argument is ignored; the call only passes the expansion back to the adapter.
     */
    override fun expandData(view: View) {
        mAdapter?.expandData()
    }
}
