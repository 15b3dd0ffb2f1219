/*
 * Binds a feed entity into a list row with an inline video player, title, author portrait, name,
 * verification icon and comment count. onBindView sizes the player to a 16:9 box, loads its cover,
 * duration and link, then wires click handlers that report an integer code, the adapter position
 * and the entity to BaseFeedListener.onItemInnerClick. Title, row and play clicks also pass the
 * player's current position. The entity is cast to SelfMediaEntity for the author fields.
 */
package com.dorrorel.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.basic.ext.fromHtml
import com.dorrorel.basic.ext.getScreenWidth
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.click
import com.dorrorel.comp.player.IPlayerExtendListener
import com.dorrorel.comp.player.VideoListPlayer
import com.dorrorel.comp.player.XPlayerManager
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.setSelfMediaAuthenticationIcon
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.model.SelfMediaEntity
import com.dorrorel.holder.base.BaseVideoHolder
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.utils.setPortraitBg
import com.dorrorel.holder.utils.setTvCount

class SelfMediaVideoHolder(var parent: ViewGroup) : BaseVideoHolder<BaseFeedEntity>(LayoutInflater.from(parent.context).inflate(R.layout.item_self_media_video, parent, false)) {

    /**
     * Read once when the holder is built, e.g. a 1080 px screen gives a height of 1080 / 16 × 9 =
     * 607.5, truncated to 607.
     */
    private var mWidth: Int = getScreenWidth(sGetApplicationContext())
    // 16:9 player height
    private var mHeight: Int = (mWidth / 16.0f * 9).toInt()

   private val mTvTitle: TextView by bindView(R.id.tv_title)
   private val mVideoPlayer: VideoListPlayer by bindView(R.id.video_player)
   private val mSdvPortrait: SimpleDraweeView by bindView(R.id.sdv_portrait)
   private val mTvUserName: TextView by bindView(R.id.tv_portrait_user_name)
   private val mIvUserIcon: ImageView by bindView(R.id.iv_portrait_icon)
   private val mTvComments: TextView by bindView(R.id.tv_comments)

    override fun onBindView(adapter: RecyclerView.Adapter<*>?,
                            data: BaseFeedEntity?,
                            listener: BaseFeedListener<BaseFeedEntity>?,
                            vararg args: Any?) {
        data?.let { _data ->
            val layoutParams = mVideoPlayer.layoutParams
            // The params object is assigned back so the player lays out again at the new height.
            layoutParams.height = mHeight
            mVideoPlayer.layoutParams = layoutParams
            mVideoPlayer.setVideoTime(_data.duration)
            // A null list counts as size 0, so the cover is set only when at least one image URL
            // exists.
            if (_data.imageUrlList?.size ?: 0 > 0) {
                mVideoPlayer.setCoverImage(_data.imageUrlList?.get(0), mWidth, mHeight)
            }

            // Registers the player with the base holder before the link is loaded into it.
            setVideoPlayer(mVideoPlayer)
            mVideoPlayer.setUp(_data.tvLink)
            mTvTitle.text = _data.title.fromHtml()
            mTvTitle.setOnClickListener {
                // The click goes on only when click() returns a view; a null result drops it.
                val targetView = click(it)
                targetView?.let {
                    listener?.onItemInnerClick(
                        27,
                        targetView,
                        adapterPosition, _data,
                        mVideoPlayer.currentPosition
                    )
                }
            }
            // Whole-row clicks report code 4, the same code the play button uses.
            itemView.setOnClickListener { view ->
                val targetView = click(view)
                targetView?.let {
                    listener?.onItemInnerClick(
                        4,
                        view,
                        adapterPosition, _data,
                        mVideoPlayer.currentPosition
                    )
                }
            }
            // Throws a ClassCastException if any other BaseFeedEntity subtype is bound here.
            setPortraitBg(mSdvPortrait, parent.context, (_data as SelfMediaEntity).mediaType, false)
            mSdvPortrait.setImageURI(_data.headPortrait)
            mTvUserName.text = _data.userName
            mIvUserIcon.setSelfMediaAuthenticationIcon(itemView.context,
                    (_data as SelfMediaEntity).mediaType, true)
            // Portrait and user-name clicks both send code 18 with the portrait view, so the
            // listener cannot tell them apart.
            mSdvPortrait.setOnClickListener {
                listener?.onItemInnerClick(
                        18,
                        mSdvPortrait,
                        adapterPosition, _data)
            }
            mTvUserName.setOnClickListener {
                listener?.onItemInnerClick(
                        18,
                        mSdvPortrait,
                        adapterPosition, _data)
            }
            setTvCount(mTvComments, _data)
            mVideoPlayer.setExtendListener(object : IPlayerExtendListener {
                override fun onPlayViewClick(view: View?) {
                    // All players are released before the click is reported, and the position is
                    // read afterwards.
                    XPlayerManager.instance.releaseAllVideos()
                    listener?.onItemInnerClick(
                            4, view,
                            adapterPosition, _data,
                            mVideoPlayer.currentPosition)
                }
            })

            // Footprint tracking is skipped for ads and given the title, comment and user-name
            // views.
            if (!_data.isAd)
            footPrintNew(itemView.context, _data.type, _data.id,
                    mTvTitle, mTvComments, mTvUserName)
        }
    }
}
