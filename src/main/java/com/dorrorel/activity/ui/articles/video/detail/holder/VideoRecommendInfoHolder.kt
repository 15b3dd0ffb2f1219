/*
 * Inflates and binds one recommended-video card: cover image, duration, title and play count. A
 * tap on the whole card passes its VideoRecommend to the adapter's ClickListener.
 */
package com.dorrorel.activity.ui.articles.video.detail.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.ui.articles.video.detail.adapter.VideoDetailAdapter
import com.dorrorel.data.entity.VideoRecommend
import com.dorrorel.holder.utils.setTvCount
import kotlinx.android.synthetic.main.item_video_recommend_info.view.*

class VideoRecommendInfoHolder(var context: Context,parent: ViewGroup) : BaseViewHolder(LayoutInflater.from(context).inflate(com.dorrorel.activity.R.layout.item_video_recommend_info, parent,false)){

    fun onBindView(data: VideoRecommend, listener: VideoDetailAdapter.ClickListener?){
        itemView.sdv.setImageURI(data.imageUrl)
        itemView.video_duration.text = data.duration
        itemView.video_title.text = data.title
        itemView.video_play_count.setTvCount(data.browseCount, data.copywriter)
        // The click lambda captures data, so rebinding replaces it with the new item. A null
        // listener makes taps do nothing.
        itemView.setOnClickListener {
            listener?.onVideoItemClick(data)
        }
    }
}
