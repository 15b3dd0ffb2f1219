/*
 * Binds a feed item that shows a video player, an optional title, a feedback close button and a
 * bottom bar, and sends taps and long presses to a BaseFeedListener. On each bind, onBindView sets
 * click handlers whose action code depends on the entity's runtime type. It then sizes the player
 * to a 16:9 box derived from the screen width and loads the cover and video link. Finally it
 * records a footprint and fills the bottom row. Item, title and play-view taps also pass the
 * player's current position to the listener.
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

class FeedVideoHolder(var parent: ViewGroup) : BaseVideoHolder<BaseFeedEntity>(
    LayoutInflater.from(parent.context).inflate(R.layout.holder_feed_video, parent, false)
) {
    private val mTvTitle: LinksClickableTextView by bindView(R.id.tv_title)
    private val mBottom: LinearLayout by bindView(R.id.bottom_layout)
    private val mVideoPlayer: VideoListPlayer by bindView(R.id.video_player)
    private val mIvFeedBackClose: ImageView by bindView(R.id.iv_feed_back_close)


    /**
     * When data is null nothing is touched, so the views keep the content and listeners from an
     * earlier bind.
     */
    override fun onBindView(adapter: RecyclerView.Adapter<*>?, data: BaseFeedEntity?, listener: BaseFeedListener<BaseFeedEntity>?, vararg args: Any?) {
        data?.let { feedEntity ->
            initFeedBack(mIvFeedBackClose, listener, feedEntity)
            // An empty title hides the view. Otherwise span taps inside the text report code 5
            // with the span's position and extraId.
            if (feedEntity.title.isEmpty()) {
                mTvTitle.visibility = View.GONE
            } else {
                mTvTitle.visibility = View.VISIBLE
                mTvTitle.setText(feedEntity.title,FeedTitleUtil.getFeedShowLabel(feedEntity),object :LinksClickableTextView.SpanClickListener{
                    override fun onClick(view: View?, position: Int, extraId: String?) {
                        listener?.onItemInnerClick(5,view,position,feedEntity,extraId)
                    }
                })
            }

            itemView.setOnClickListener {
                // The handler acts only when click() returns non-null. Inside run, that returned
                // value is what gets passed on as the view.
                it.click()?.run {
                    // The first matching branch wins: ShortVideoEntity sends code 31, PostEntity
                    // goes to onItemClick, and every other type sends code 27.
                    when (feedEntity) {
                        is ShortVideoEntity -> {
                            listener?.onItemInnerClick(31, this, adapterPosition, feedEntity, mVideoPlayer.currentPosition)
                        }
                        is PostEntity -> {
                            listener?.onItemClick(adapter, it, adapterPosition, feedEntity)
                        }
                        else -> {
                            listener?.onItemInnerClick(27, this, adapterPosition, feedEntity, mVideoPlayer.currentPosition)
                        }
                    }
                }
            }

            // Uses the same dispatch as the item itself, so a tap on the title outside a span
            // behaves like an item tap.
            mTvTitle.setOnClickListener {
                it.click()?.run {
                    when (feedEntity) {
                        is ShortVideoEntity -> {
                            listener?.onItemInnerClick(31, this, adapterPosition, feedEntity, mVideoPlayer.currentPosition)
                        }
                        is PostEntity -> {
                            listener?.onItemClick(adapter, it, adapterPosition, feedEntity)
                        }
                        else -> {
                            listener?.onItemInnerClick(27, this, adapterPosition, feedEntity, mVideoPlayer.currentPosition)
                        }
                    }
                }
            }


            //长按回调
            mTvTitle.setOnLongClickListener {
                // Returning true consumes the long press. It reports code 9999 with position
                // rather than adapterPosition.
                listener?.onItemInnerClick(9999, it, position, feedEntity)
                true
            }

            itemView.setOnLongClickListener {
                listener?.onItemInnerClick(9999, it, position, feedEntity)
                true
            }

            val params = mVideoPlayer.layoutParams
            // Integer arithmetic, for example a 1080px screen at density 3 gives (1080 - 90) * 9 /
            // 16 = 556.
            params.height = (itemView.context.getScreenWidth() - 30.dp2px()) * 9 / 16
            mVideoPlayer.layoutParams = params
            mVideoPlayer.setVideoTime(feedEntity.duration)
            // Only the first image URL becomes the cover, and a null or empty list sets no cover.
            if (!feedEntity.imageUrlList.isNullOrEmpty()) {
                mVideoPlayer.setCoverImage(feedEntity.imageUrlList!![0])
            }
            // Registers the player with the base holder before setUp loads tvLink.
            setVideoPlayer(mVideoPlayer)
            mVideoPlayer.setUp(feedEntity.tvLink)
            mVideoPlayer.setExtendListener(object : IPlayerExtendListener{
                override fun onPlayViewClick(view: View?) {

                    view?.click()?.run {
                        // For a play-view tap only ShortVideoEntity sends 31. Every other type,
                        // PostEntity included, sends 4, unlike the item tap.
                        if (feedEntity is ShortVideoEntity){
                            listener?.onItemInnerClick(31, view,adapterPosition, feedEntity, mVideoPlayer.currentPosition)
                        }else{
                            listener?.onItemInnerClick(4, view,adapterPosition, feedEntity, mVideoPlayer.currentPosition)
                        }

                    }
                }

            })
            footPrintNewFeed(itemView.context, feedEntity.type, feedEntity.id, mTvTitle)
            // Reads adapterPosition once at bind time, and uses the holder's stored parent for the
            // context.
            FeedBottomUtil.fillSelfBottom(parent.context, mBottom, feedEntity, adapterPosition, listener)
        }
    }
}
