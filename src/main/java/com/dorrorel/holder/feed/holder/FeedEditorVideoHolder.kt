/*
 * Binds a feed entry to a row that shows a tappable title, an inline video player, a view count
 * and, for one entity type, a post time. Taps on the row, the title and the player's play view all
 * go to the shared BaseFeedListener. Each carries a numeric code chosen by the entry's runtime
 * type, and most also carry the player's current position. Nearly all binding runs only when the
 * title is non-empty. An entry with an empty title only hides the title, so the other views keep
 * whatever this recycled row last showed.
 */
package com.dorrorel.holder.feed.holder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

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
import com.dorrorel.data.model.XtvVideoEntity
import com.dorrorel.holder.R
import com.dorrorel.holder.base.BaseVideoHolder
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.utils.FeedTitleUtil
import com.dorrorel.lib.widgets.view.LinksClickableTextView

/**
 * The row is inflated against the parent for its layout params but not attached, because
 * RecyclerView attaches item views itself.
 */
class FeedEditorVideoHolder(var parent: ViewGroup) :
    BaseVideoHolder<BaseFeedEntity>(
        LayoutInflater.from(parent.context).inflate(R.layout.holder_feed_editor_video, parent, false)
    ) {

    private val mTvTitle: LinksClickableTextView by bindView(this, R.id.tv_title)
    private val mTvCount: TextView by bindView(this, R.id.tv_count)
    private val mTvTime: TextView by bindView(this, R.id.tv_time)
    private val mVideoPlayer: VideoListPlayer by bindView(this, R.id.video_player)
    override fun onBindView(
        adapter: RecyclerView.Adapter<*>?, data: BaseFeedEntity?,
        listener: BaseFeedListener<BaseFeedEntity>?, vararg args: Any?
    ) {
        // A null entry returns before touching any view, so the row keeps its previous content.
        data ?: return
        if (data.title.isEmpty()) {
            mTvTitle.visibility = View.GONE
        } else {
            mTvTitle.visibility = View.VISIBLE
            // Taps on a labelled span inside the title are sent with code 5 and the tapped text.
            mTvTitle.setText(data.title, FeedTitleUtil.getFeedShowLabel(data), object: LinksClickableTextView.SpanClickListener {
                override fun onClick(view: View, position: Int, text: String) {
                    listener?.onItemInnerClick(5, view, position, data, text)
                }
            } )
            itemView.setOnClickListener {
                // Routing continues only when click returns a non-null view. A PostEntity goes to
                // onItemClick with the original view, while other types go to onItemInnerClick
                // with code 31 for ShortVideoEntity or 27 otherwise.
                val view = click(it)
                if (null != view) {
                    if (data is ShortVideoEntity) {
                        listener?.onItemInnerClick(31, view, adapterPosition, data, mVideoPlayer.currentPosition)
                    } else if (data is PostEntity) {
                        listener?.onItemClick(adapter, it, adapterPosition, data)
                    } else {
                        listener?.onItemInnerClick(27, view, adapterPosition, data, mVideoPlayer.currentPosition)
                    }
                }
            }
            // The title repeats the row's routing, so tapping the title acts like tapping the row.
            mTvTitle.setOnClickListener {
                var view = click(it)
                if (null != view) {
                    if (data is ShortVideoEntity) {
                        listener?.onItemInnerClick(31, view, adapterPosition, data, mVideoPlayer.currentPosition)
                    } else if (data is PostEntity) {
                        listener?.onItemClick(adapter, it, adapterPosition, data)
                    } else {
                        listener?.onItemInnerClick(27, view, adapterPosition, data, mVideoPlayer.currentPosition)
                    }
                }
            }
            // 16:9 player sized to the screen width minus 30dp
            var params = mVideoPlayer.layoutParams
            // For example, a 1080 px screen at 3x density gives (1080 - 90) * 9 / 16 = 556 after
            // integer division.
            params.height =
                ((itemView.context.getScreenWidth() - dp2px(30)) * 9 / 16)
            mVideoPlayer.layoutParams = params
            mVideoPlayer.setVideoTime(data.duration)
            // Only the first image URL is used as the cover.
            if (!data.imageUrlList.isNullOrEmpty()) {
                mVideoPlayer.setCoverImage(data.imageUrlList!!.get(0))
            }
            setVideoPlayer(mVideoPlayer)
            mVideoPlayer.setUp(data.tvLink)
            mVideoPlayer.setExtendListener(object : IPlayerExtendListener {
                override fun onPlayViewClick(view: View?) {
                    view ?: return
                    // Play-view taps send code 31 for ShortVideoEntity and 4 for every other type,
                    // including PostEntity, which the row handles differently.
                    click(view) ?: return
                    if (data is ShortVideoEntity) {
                        listener?.onItemInnerClick(31, view, adapterPosition, data, mVideoPlayer.currentPosition)
                    } else {
                        listener?.onItemInnerClick(4, view, adapterPosition, data, mVideoPlayer.currentPosition)
                    }
                }
            })
            footPrintNewFeed(itemView.context, data.type, data.id, mTvTitle)
            // The count is hidden first so a recycled row never shows a stale value. It is shown
            // only when browseCount is non-empty and not "-1", as that value followed directly by
            // copywriter.
            mTvCount.visibility = View.GONE
            if (!TextUtils.isEmpty(data.browseCount) && (!TextUtils.equals(data.browseCount, "-1"))) {
                mTvCount.text = data.browseCount + data.copywriter
                mTvCount.visibility = View.VISIBLE
            }
            // Only XtvVideoEntity sets the time, so for other types mTvTime keeps its previous
            // text.
            when (data) {
                is XtvVideoEntity -> {
                    mTvTime.text = data.showPutTime
                }
            }
        }
    }
}
