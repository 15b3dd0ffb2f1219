/*
 * Binds a post that carries a title and an inline video to a list row. The player's height is
 * fixed in the constructor at 16:9 of the screen width minus side margins. onBindView shows or
 * hides the title and routes title, span, item and player taps to the feed listener with integer
 * action codes. It then loads the player with the link, cover, duration and a completion tracker,
 * and finishes by filling the bottom bar and recording a footprint. setShowFlag only stores four
 * nullable display flags.
 */
package com.dorrorel.holder.postholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.ext.getScreenWidth
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.click
import com.dorrorel.comp.player.CustomPlayStateListener
import com.dorrorel.comp.player.IPlayerExtendListener
import com.dorrorel.comp.player.VideoListPlayer
import com.dorrorel.comp.player.XPlayerManager
import com.dorrorel.core.utils.videoClickTrack
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.model.PostEntity
import com.dorrorel.holder.R
import com.dorrorel.holder.base.BaseVideoHolder
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.utils.fillPostBottom
import com.dorrorel.holder.utils.getFeedShowLabel
import com.dorrorel.holder.utils.setTvWhole
import com.dorrorel.holder.view.PostHeaderLayout
import com.dorrorel.lib.widgets.view.LinksClickableTextView

class VideoPostHolder(parent: ViewGroup) : BaseVideoHolder<PostEntity>(LayoutInflater.from(parent.context).inflate(R.layout.holder_item_video_post, parent, false)) {

    var parent: ViewGroup = parent
    private val mTvTitle: LinksClickableTextView by bindView(R.id.tv_title)
    private val mTvWhole: TextView by bindView(R.id.tv_whole)
    private val mVideoPlayer: VideoListPlayer by bindView(R.id.video_player)
    private val mBottom: RelativeLayout by bindView(R.id.bottom_layout)
    private var mWidth: Int = 0
    private var mHeight: Int = 0
    /**
     * Null means setShowFlag has not supplied a value.
     */
    private var isShowLevel: Boolean? = null
    private var headerShowType: PostHeaderLayout.ShowType? = null
    private var isShowLabel: Boolean? = null
    private var isShowCount: Boolean? = null

    init {
        // Width is the screen width minus 16dp on each side. For example, a 1080px screen at
        // density 3 gives 1080 - 96 = 984, and the height becomes 984 / 16 * 9 = 553.5, truncated
        // to 553.
        mWidth = this.parent.context.getScreenWidth() - 16.dp2px() * 2
        // 播放器按16:9显示
        mHeight = (mWidth / 16f * 9).toInt()
    }

    fun setShowFlag(isShowLevel: Boolean?, showType: PostHeaderLayout.ShowType?, isShowLabel: Boolean?, isShowCount: Boolean?) {
        this.isShowLevel = isShowLevel
        this.headerShowType = showType
        this.isShowLabel = isShowLabel
        this.isShowCount = isShowCount
    }

    override fun onBindView(adapter: RecyclerView.Adapter<*>?, data: PostEntity?, listener: BaseFeedListener<BaseFeedEntity>?, vararg args: Any?) {
        data?.let { dt ->
            if (dt.title.isEmpty()) {
                mTvTitle.visibility = View.GONE
                mTvWhole.visibility = View.GONE
                itemView.setOnLongClickListener(null)
            } else {
                mTvTitle.visibility = View.VISIBLE
                // Taps on a link span go to the listener with code 5, the span's type and its
                // matched text.
                mTvTitle.setText(dt.title, getFeedShowLabel(dt), object : LinksClickableTextView.SpanClickListener {
                    override fun onClick(view: View, type: Int, result: String) {
                        if (listener != null)
                            listener.onItemInnerClick(5, view, type, dt, result)
                    }
                })

                mTvTitle.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        val view = click(v)
                        if (view != null && listener != null) {
                            // Code 27 carries the adapter position and the player's current
                            // playback position.
                            listener.onItemInnerClick(27, view, adapterPosition, dt, mVideoPlayer.currentPosition)
                        }
                    }
                })

                // 整个item的点击事件
                itemView.setOnClickListener { v ->
                    if (v != null) {
                        val view = click(v)
                        if (view != null && listener != null) {
                            // A tap on the whole row uses code 4, the same code the player's play
                            // view sends.
                            listener.onItemInnerClick(4, view, adapterPosition, dt, mVideoPlayer.currentPosition)
                        }
                    }
                }

                // 整个item的长按事件
                itemView.setOnLongClickListener {
                    // Returning true consumes the long press, so no click follows it. This call
                    // passes position, not adapterPosition.
                    listener?.onItemInnerClick(9999, it, position, dt)
                    true
                }

                // 标题的长按事件
                mTvTitle.setOnLongClickListener {
                    listener?.onItemInnerClick(9999, it, position, dt)
                    true
                }

                // The first extra bind argument, when given, is handed to setTvWhole together with
                // the title's rendered text.
                if (args.isNotEmpty()) {
                    setTvWhole(mTvWhole, args[0], mTvTitle.text)
                }
            }

            // Height is reset on every bind because recycled holders reuse the same player view.
            val layoutParams = mVideoPlayer.layoutParams
            layoutParams.height = mHeight
            mVideoPlayer.layoutParams = layoutParams
            setVideoPlayer(mVideoPlayer)
            mVideoPlayer.setUp(dt.tvLink)
            val imageUrlList = dt.imageUrlList
            if (!imageUrlList.isNullOrEmpty()) {
                // Only the first image becomes the cover; isNullOrEmpty above guarantees index 0
                // exists.
                mVideoPlayer.setCoverImage(imageUrlList!![0])
            }
            mVideoPlayer.setExtendListener(object : IPlayerExtendListener {
                override fun onPlayViewClick(v: View?) {
                    // Every player is released before the tap is forwarded with code 4 and the
                    // current position.
                    XPlayerManager.instance.releaseAllVideos()
                    listener?.onItemInnerClick(4, v, adapterPosition,
                            dt, mVideoPlayer.currentPosition)
                }
            })

            mVideoPlayer.setPlayStateListener(object : CustomPlayStateListener() {
                override fun onPlayComplete() {
                    // On completion, the id, the duration and the playback position in whole
                    // seconds are tracked. Integer division drops the remainder, so 15750 ms is
                    // reported as 15.
                    videoClickTrack(dt.id.toString(), "3", "1", dt.duration, (mVideoPlayer.currentPosition / 1000).toString(), "2")
                }
            })
            mVideoPlayer.setVideoTime(dt.duration)
            // The bottom bar gets the same adapter position and listener as the rest of the row.
            fillPostBottom(parent.context, mBottom, dt, adapterPosition, listener)

            // Records a footprint for the post's type and id against the title view.
            footPrint(itemView.context, dt.type, dt.id, mTvTitle)
        }
    }

}
