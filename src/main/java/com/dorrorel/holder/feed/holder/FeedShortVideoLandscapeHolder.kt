/*
 * Binds a feed entry to a row that shows a clickable title, a landscape video player sized from
 * the screen width, a feedback close icon and a bottom bar. onBindView does nothing for null data.
 * With an empty title it only sets up feedback, hides the title and clears the row's long-click
 * listener. With a title it also wires clicks, sizes and loads the player, records a footprint and
 * fills the bottom bar. Taps go to the listener with an entity-dependent code, plus the player's
 * current position.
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
import com.dorrorel.comp.player.XPlayer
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
 * RecyclerView holder that inflates its own row layout into parent without attaching it; parent is
 * kept for the bottom bar's context.
 */
class FeedShortVideoLandscapeHolder(var parent: ViewGroup) : BaseVideoHolder<BaseFeedEntity>(
        LayoutInflater.from(parent.context).inflate(R.layout.holder_feed_short_video_landscape, parent,
                false)) {

    private val mTvTitle: LinksClickableTextView by bindView(R.id.tv_title)
    private val mBottom: LinearLayout by bindView(R.id.bottom_layout)
    private val mVideoPlayer: VideoListPlayer by bindView(R.id.video_player)
    private val mIvFeedBackClose: ImageView by bindView(R.id.iv_feed_back_close)

    /**
     * Each rebind replaces all listeners, so a recycled row never keeps handlers from its previous
     * entity.
     */
    override fun onBindView(adapter: RecyclerView.Adapter<*>?, data: BaseFeedEntity?, listener: BaseFeedListener<BaseFeedEntity>?, vararg args: Any?) {

        data?.let {
            initFeedBack(mIvFeedBackClose, listener, data)
            // An empty title shows no title and clears the long-click handler, so a recycled row
            // cannot report a long press for an entity without one.
            if (data.title.isEmpty()) {
                mTvTitle.visibility = View.GONE
                itemView.setOnLongClickListener(null)
            } else {
                mTvTitle.visibility = View.VISIBLE
                mTvTitle.setTextNewFeed(data.title, FeedTitleUtil.getFeedShowLabel(data),
                        object : LinksClickableTextView.SpanClickListener {
                            override fun onClick(v: View?, postId: Int, linkUrl: String?) {
                                // Span taps inside the title go out with code 5, the tapped post
                                // id and the link URL.
                                listener?.onItemInnerClick(5, v, postId, data, linkUrl)
                            }
                        })

                // Row taps act only when click(view) returns non-null. ShortVideoEntity and the
                // fallback case send their code with the playback position, while PostEntity uses
                // the plain item-click callback.
                itemView.setOnClickListener { view ->
                    click(view)?.let {

                        if (data is ShortVideoEntity) {
                            listener?.onItemInnerClick(31, it, adapterPosition, data, mVideoPlayer
                                    .currentPosition)
                        } else if (data is PostEntity) {
                            listener?.onItemClick(adapter, view, adapterPosition, data)
                        } else {
                            listener?.onItemInnerClick(27, it, adapterPosition, data, mVideoPlayer
                                    .currentPosition)
                        }

                    }
                }

                // Tapping the title routes exactly like tapping the row, so both targets give the
                // same result.
                mTvTitle.setOnClickListener { view ->
                    click(view)?.let {

                        if (data is ShortVideoEntity) {
                            listener?.onItemInnerClick(31, it, adapterPosition, data, mVideoPlayer
                                    .currentPosition)
                        } else if (data is PostEntity) {
                            listener?.onItemClick(adapter, view, adapterPosition, data)
                        } else {
                            listener?.onItemInnerClick(27, it, adapterPosition, data, mVideoPlayer
                                    .currentPosition)
                        }
                    }
                }

                // Long presses on the title and on the row both report code 9999 and return true
                // to consume the event.
                mTvTitle.setOnLongClickListener {
                    listener?.onItemInnerClick(9999, it, position, data)
                    true
                }

                itemView.setOnLongClickListener {
                    listener?.onItemInnerClick(9999, it, position, data)
                    true
                }

                val shortVideoEntity = data as ShortVideoEntity
                val layoutParams = mVideoPlayer.layoutParams
                // The height is half of the screen width minus 30dp, and the width keeps the
                // entity's aspect ratio. For example, a 1080px screen where dp2px(30) is 90 gives
                // height (1080-90)/2=495, and a 1920x1080 video then gets width 495*1920/1080=880.
                layoutParams.height = (itemView.context.getScreenWidth() - dp2px(30)) / 2
                layoutParams.width = (layoutParams.height.toFloat() * shortVideoEntity.width / shortVideoEntity.height).toInt()
                mVideoPlayer.layoutParams = layoutParams

                mVideoPlayer.setVideoTime(data.duration)
                mVideoPlayer.setVideoTime(data.duration)
                // The cover image comes from the first URL, and only when the list is non-null and
                // non-empty.
                if (!data.imageUrlList.isNullOrEmpty()) {
                    mVideoPlayer.setCoverImage(data.imageUrlList!![0])
                }
                // The player is handed to the base holder before setUp loads the entity's tvLink.
                setVideoPlayer(mVideoPlayer)
                mVideoPlayer.setUp(data.tvLink)
                mVideoPlayer.setExtendListener(object : IPlayerExtendListener {
                    // Taps on the play view send code 31 for short videos and code 4 otherwise,
                    // both with the current playback position.
                    override fun onPlayViewClick(view: View?) {
                        view?.let {
                            click(view)?.let {
                                if (data is ShortVideoEntity) {
                                    listener?.onItemInnerClick(31, view, adapterPosition, data,
                                            mVideoPlayer.currentPosition)
                                } else {
                                    listener?.onItemInnerClick(4, view, adapterPosition, data,
                                            mVideoPlayer.currentPosition)
                                }
                            }
                        }
                    }
                })

                // Records a footprint from the entity's type and id, using the title view.
                footPrintNewFeed(itemView.context, data.type, data.id, mTvTitle)

                //底部
                FeedBottomUtil.fillSelfBottom(parent.context, mBottom, data, adapterPosition, listener)
            }
        }
    }
}
