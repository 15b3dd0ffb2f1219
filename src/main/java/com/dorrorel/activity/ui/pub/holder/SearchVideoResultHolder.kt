/*
 * Binds one video search result: the title, author, view count and an inline VideoListPlayer sized
 * to a 16:9 box as wide as the screen minus 24dp. onBindView stores the click listener and sizes
 * the player. It hands the player to the VideoPlayViewHolder base through setVideoPlayer, then
 * loads the video link and cover. It colors the title by whether FootprintManager has a record for
 * the video id, and finally wires the clicks. Clicks on the row and on the player's play view go
 * to the stored SearchVideoClickListener and are also reported through trackFeedClick.
 */
package com.dorrorel.activity.ui.pub.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.pub.interactor.SearchVideoClickListener
import com.dorrorel.activity.ui.xbb.viewholder.VideoPlayViewHolder
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.ext.fromHtml
import com.dorrorel.basic.ext.getScreenWidth
import com.dorrorel.comp.db.common.FootprintManager
import com.dorrorel.comp.player.IPlayerExtendListener
import com.dorrorel.comp.player.VideoListPlayer
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.core.utils.trackFeedClick
import com.dorrorel.data.entity.SearchVideoEntity
import com.dorrorel.holder.utils.setTvCount

class SearchVideoResultHolder(context: Context, parent: ViewGroup, height: Int) : VideoPlayViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_search_video_result_item, parent, false)) {

    /**
     * Kept in a field instead of being captured, so the listeners from setListener call whichever
     * listener the latest bind supplied.
     */
    private var mListener: SearchVideoClickListener? = null

    /**
     * Computed once per holder from the screen width. For example, a 1080px screen with dp2px(24)
     * = 72 gives mWidth 1008 and mHeight 1008 / 16 * 9 = 567. Both values are reused for the
     * player height and the cover image size.
     */
    private var mWidth = getScreenWidth(context) - dp2px(24)
    private var mHeight = (mWidth / 16f * 9).toInt()

    fun onBindView(context: Context, data: SearchVideoEntity, l: SearchVideoClickListener) {
        this@SearchVideoResultHolder.mListener = l
        itemView.findViewById<TextView>(R.id.tv_name).text = data.videoTitle.fromHtml()

        itemView.findViewById<TextView>(R.id.tv_author).text = data.authorName

        itemView.findViewById<TextView>(R.id.tv_views).setTvCount(data.browseCount, data.copywriter)

        // The height is overwritten on every bind, and the params are assigned back so the view
        // lays out again. The width comes from the layout file.
        val params = itemView.findViewById<VideoListPlayer>(R.id.video_player).layoutParams
        params.height = mHeight

        itemView.findViewById<VideoListPlayer>(R.id.video_player).layoutParams = params
        itemView.findViewById<VideoListPlayer>(R.id.video_player).setVideoTime(data.duration)
        setVideoPlayer(itemView.findViewById<VideoListPlayer>(R.id.video_player))
        itemView.findViewById<VideoListPlayer>(R.id.video_player).setUp(data.tvlink)
        itemView.findViewById<VideoListPlayer>(R.id.video_player).setCoverImage(data.videoPic, mWidth, mHeight)
        if (FootprintManager.contains(4, data.videoId)) {
            itemView.findViewById<TextView>(R.id.tv_name).setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary))
        } else {
            itemView.findViewById<TextView>(R.id.tv_name).setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary))
        }
        setListener(data)
    }

    /**
     * Both listeners are replaced on every bind. adapterPosition is read when the click happens,
     * so it gives the row's current position rather than its position at bind time.
     */
    private fun setListener(data: SearchVideoEntity) {


        itemView.findViewById<LinearLayout>(R.id.ll_video).setOnClickListener {
            mListener?.onItemClick(data, adapterPosition)
            it.trackFeedClick(6, adapterPosition, data.videoId)
        }

        itemView.findViewById<VideoListPlayer>(R.id.video_player).setExtendListener(object : IPlayerExtendListener {
            override fun onPlayViewClick(v: View?) {

                mListener?.onVideoClick(data, adapterPosition)
                v.trackFeedClick(6, adapterPosition, data.videoId)
            }
        })

    }

    /**
     * Only hides the network tips on this row's player. Nothing else in the holder changes.
     */
    fun updatePlayUI() {
        itemView.findViewById<VideoListPlayer>(R.id.video_player).hideNetworkTips()
    }
}
