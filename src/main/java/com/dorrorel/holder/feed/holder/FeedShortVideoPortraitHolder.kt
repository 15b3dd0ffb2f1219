/*
 * Binds a feed entity into a RecyclerView row made of a title, a video player sized to half the
 * screen width, and a bottom area. On each bind with data it sets up the feedback/close icon, then
 * either hides an empty title or shows the title and wires clicks, long clicks, the player's size,
 * cover, link and play callback. Each user action goes back through the BaseFeedListener with an
 * integer action code, the position and the entity; video clicks also pass the player's current
 * position. The player is handed to the base holder before setUp is called on it.
 */
package com.dorrorel.holder.feed.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.ext.getScreenWidth
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.click
import com.dorrorel.comp.player.IPlayerExtendListener
import com.dorrorel.comp.player.VideoListPlayer
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.ShortVideoEntity
import com.dorrorel.data.model.PostEntity
import com.dorrorel.holder.R
import com.dorrorel.holder.base.BaseVideoHolder
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.utils.FeedBottomUtil
import com.dorrorel.holder.utils.FeedTitleUtil
import com.dorrorel.lib.widgets.view.LinksClickableTextView

/**
 * Inflates the row with attachToRoot false, because the RecyclerView attaches the view itself;
 * parent is kept so the bottom area can use its context.
 */
class FeedShortVideoPortraitHolder(var parent: ViewGroup) : BaseVideoHolder<BaseFeedEntity>(LayoutInflater.from(parent.context).inflate(R.layout.holder_feed_short_video_portrait, parent, false)) {

    private val mTvTitle: LinksClickableTextView by bindView(R.id.tv_title)
    private val mBottom: LinearLayout by bindView(R.id.bottom_layout)
    /**
     * Internal rather than private, so other code in the module can reach the player.
     */
    internal val mVideoPlayer: VideoListPlayer by bindView(R.id.video_player)
    private val mIvFeedBackClose: ImageView by bindView(R.id.iv_feed_back_close)

    override fun onBindView(holder: RecyclerView.Adapter<*>?, data: BaseFeedEntity?, listener: BaseFeedListener<BaseFeedEntity>?, vararg o: Any?) {
        // content
        if (data != null) {
            // iv - feedback & close
            initFeedBack(mIvFeedBackClose, listener, data)

            //  内容
            if (data.title.isEmpty()) {
                // With no title, none of the click, size or player setup below runs for this bind.
                mTvTitle.visibility = View.GONE
                // Clears any long-click listener that an earlier bind left on this recycled view.
                itemView.setOnLongClickListener(null)
            } else {
                mTvTitle.visibility = View.VISIBLE
                mTvTitle.setTextNewFeed(data.title, FeedTitleUtil.getFeedShowLabel(data),LinksClickableTextView.SpanClickListener { widget, index, text -> listener?.onItemInnerClick(5, widget, index, data, text) })
                // Acts only when click returns a non-null view; a PostEntity goes to onItemClick,
                // and any other entity goes to onItemInnerClick with the player's current
                // position.
                itemView.setOnClickListener { v ->
                    click(v)?.let { clicked ->
                        if (data is ShortVideoEntity) {
                            listener?.onItemInnerClick(31, clicked, adapterPosition, data, mVideoPlayer.currentPosition)
                        } else if (data is PostEntity) {
                            listener?.onItemClick(holder, v, adapterPosition, data)
                        } else {
                            listener?.onItemInnerClick(27, clicked, adapterPosition, data, mVideoPlayer.currentPosition)
                        }
                    }
                }

                // long click listener
                mTvTitle.setOnLongClickListener {
                    // Returning true consumes the long press, so no click follows it.
                    listener?.onItemInnerClick(9999, it, position, data)
                    true
                }

                itemView.setOnLongClickListener {
                    listener?.onItemInnerClick(9999, it, position, data)
                    true
                }

                // The lines below read the video's height, width, duration, images and link
                // through this cast.
                val videoData = data as ShortVideoEntity
                // set layout params
                val layoutParams = mVideoPlayer.layoutParams
                // For example, on a 1080 px screen where 30dp is 90 px, the width is (1080 - 90) /
                // 2 = 495 px.
                layoutParams.width = (itemView.context.getScreenWidth() - 30.dp2px()) / 2
                // Keeps the video's aspect ratio: a 720 by 1280 video gives 495 * 1280 / 720 = 880
                // px.
                layoutParams.height = (layoutParams.width * videoData.height / videoData.width).toInt()
                mVideoPlayer.layoutParams = layoutParams

                mVideoPlayer.setVideoTime(data.duration)
                // Only the first image URL becomes the cover, and no cover is set when the list is
                // null or empty.
                if (!data.imageUrlList.isNullOrEmpty()) {
                    mVideoPlayer.setCoverImage(data.imageUrlList!![0])
                }

                setVideoPlayer(mVideoPlayer)
                mVideoPlayer.setUp(data.tvLink)
                // Set on every bind, so the callback captures this bind's data and listener.
                mVideoPlayer.setExtendListener(object : IPlayerExtendListener {
                    override fun onPlayViewClick(view: View?) {
                        if (view != null) {
                            val v = click(view)
                            // Uses the same click check as the row; a ShortVideoEntity sends 31,
                            // as a row click does, and any other entity sends 4.
                            if (v != null){
                                if (data is ShortVideoEntity) {
                                    listener?.onItemInnerClick(31, view, adapterPosition, data, mVideoPlayer.currentPosition)
                                } else {
                                    listener?.onItemInnerClick(4, view, adapterPosition, data, mVideoPlayer.currentPosition)
                                }
                            }
                        }
                    }
                })
                // Passes the item's type and id together with the title view.
                footPrintNewFeed(itemView.context, data.type, data.id, mTvTitle)

                // 用户信息
                FeedBottomUtil.fillSelfBottom(parent.context, mBottom, data, adapterPosition, listener)
            }
        }
    }
}
