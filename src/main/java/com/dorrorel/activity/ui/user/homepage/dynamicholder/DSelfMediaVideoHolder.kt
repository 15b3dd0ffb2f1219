/*
 * Shows a self-media video item as a feed card with a post header, a title and an inline list
 * video player. The constructor stores the cover size, and setShowType stores a header mode that
 * takes effect on the next bind. onBindView fills the header from one reused PostEntity, sizes and
 * loads the player, and sets its cover. It also hooks play-view taps so that every player is
 * released before the tap is passed to the feed listener.
 */
package com.dorrorel.activity.ui.user.homepage.dynamicholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.player.IPlayerExtendListener
import com.dorrorel.comp.player.VideoListPlayer
import com.dorrorel.comp.player.XPlayerManager
import com.dorrorel.data.R
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.model.PostEntity
import com.dorrorel.data.model.SelfMediaEntity
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.view.PostHeaderLayout

/**
 * width is used only for the cover image; height sets both the cover and the player height.
 */
class DSelfMediaVideoHolder(parent: ViewGroup, width: Int, height: Int) :
    BaseDynamicHolder<SelfMediaEntity>(
        LayoutInflater.from(parent.context).inflate(
            com.dorrorel.activity.R.layout.item_dself_media_video_image,
            parent,
            false
        )
    ) {

    private val mTvTitle: TextView by bindView(R.id.tv_title)
    private val mSdv: SimpleDraweeView by bindView(com.dorrorel.comp.db.R.id.sdv)
    private val mVideoPlayer: VideoListPlayer by bindView(com.dorrorel.comp.club.R.id.video_player)
    private val mHeader: PostHeaderLayout by bindView(com.dorrorel.activity.R.id.layout_header)
    private val mRlSdv: RelativeLayout by bindView(com.dorrorel.activity.R.id.rl_sdv)

    private val mLlContent: LinearLayout by bindView(com.dorrorel.holder.R.id.ll_content)
    private val mLlDelete: LinearLayout by bindView(com.dorrorel.comp.club.R.id.ll_delete)
    private val ivDeleteIcon: ImageView by bindView(com.dorrorel.activity.R.id.iv_delete_icon)
    private val tvDeleteDesc: TextView by bindView(com.dorrorel.activity.R.id.tv_delete_desc)

    /**
     * Stays null until setShowType is called, and the header receives it again on every bind.
     */
    private var headerShowType: PostHeaderLayout.ShowType? = null

    var mWidth = 0
    var mHeight = 0
    /**
     * This one instance is reused on every bind, and buldPostData overwrites its fields in place.
     */
    var mPData = PostEntity()

    init {
        this.mWidth = width
        this.mHeight = height
    }

    override fun onBindView(
        adapter: RecyclerView.Adapter<*>?, data: SelfMediaEntity?,
        listener: BaseFeedListener<BaseFeedEntity>?,
        vararg args: Any?
    ) {
        val context = itemView.context
        // A null entity skips the whole bind, so the views keep the content from the previous
        // item.
        data?.let {
            initClick(adapter, listener, data)
            mHeader.setShowType(headerShowType)
            mHeader.bindData(buldPostData(it), listener, adapterPosition)
            mTvTitle.text = data.title
            val layoutParams = mVideoPlayer.layoutParams
            // Only the height is forced: with a height of 400, the player is 400 tall for every
            // item, while its width still comes from the layout.
            layoutParams.height = mHeight
            mVideoPlayer.layoutParams = layoutParams
            mVideoPlayer.setVideoTime(data.duration)
            setVideoPlayer(mVideoPlayer)
            mVideoPlayer.setUp(it.tvLink)
            val imageUrlList = it.imageUrlList
            // Only the first image becomes the cover; a null or empty list leaves the cover as set
            // by earlier binds.
            if (null != imageUrlList && imageUrlList.isNotEmpty()) {
                mVideoPlayer.setCoverImage(imageUrlList[0], mWidth, mHeight)
            }

            //点击事件
            mVideoPlayer.setExtendListener(object : IPlayerExtendListener {
                override fun onPlayViewClick(view: View?) {
                    // All players stop before the listener runs. The listener gets the fixed code
                    // 4 and the playback position read after the release.
                    XPlayerManager.getInstance().releaseAllVideos()
                    listener?.onItemInnerClick(
                        4,
                        view,
                        adapterPosition,
                        it,
                        mVideoPlayer.currentPosition
                    )
                }
            })

            //足迹
            footPrint(context, it.type, it.id, mTvTitle)

            showDelUIStatus(
                data, mLlDelete, tvDeleteDesc, ivDeleteIcon,
                mLlContent, ICON_TYPE_VIDEO, mHeader
            )
        }
    }

    /**
     * Copies just seven fields, so any other PostEntity fields keep whatever earlier code left in
     * them.
     */
    private fun buldPostData(dt: SelfMediaEntity): PostEntity {
        mPData.apply {
            userName = dt.userName
            id = dt.id
            headPortrait = dt.headPortrait
            time = dt.putTime
            uid = dt.uid
            mediaType = dt.mediaType
            is_private = dt.is_private
        }
        return mPData
    }

    /**
     * Only stored here; the header shows the new type at the next onBindView, not on the current
     * card.
     */
    fun setShowType(showType: PostHeaderLayout.ShowType) {
       this.headerShowType = showType
    }


}
