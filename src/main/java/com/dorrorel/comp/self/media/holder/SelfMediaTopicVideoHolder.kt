/*
 * Binds one video entry of a self-media topic list into a RecyclerView row. It sizes an inline
 * player to a 16:9 box across the screen width, then loads the video link, cover, author details,
 * tag, title and duration into the inflated views. Clicks go to an optional topic listener. The
 * inherited typed onBindView is empty, so callers must use the three-argument onBindView with a
 * SelfMediaDetailTopicItem. Tapping the player releases every video in XPlayerManager before
 * reporting the click, and both the avatar container and the name lead to toHomePage.
 */
package com.dorrorel.comp.self.media.holder

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.ext.getScreenWidth
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.click
import com.dorrorel.comp.db.common.FootprintManager
import com.dorrorel.comp.player.IPlayerExtendListener
import com.dorrorel.comp.player.VideoListPlayer
import com.dorrorel.comp.player.XPlayerManager
import com.dorrorel.comp.self.media.R
import com.dorrorel.comp.self.media.adapter.SelfMediaTopicDetailAdapter
import com.dorrorel.comp.self.media.data.SelfMediaDetailTopicItem
import com.dorrorel.comp.self.media.utils.createIndentedText
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.setSelfMediaAuthenticationIcon
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.holder.base.BaseVideoHolder
import com.dorrorel.holder.listener.BaseFeedListener

class SelfMediaTopicVideoHolder(parent: ViewGroup) :
    BaseVideoHolder<BaseFeedEntity>(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.self_media_item_topic_detail_video, parent, false)
    ) {

    /**
     * Read once per holder from the application context; for a 1080 px width the height below is
     * 1080 / 16 * 9 = 607.5, truncated to 607.
     */
    private val mWidth = sGetApplicationContext().getScreenWidth()
    // 16:9 player height for the full screen width
    private val mHeight = (mWidth / 16f * 9).toInt()
    private val mTvTitle: TextView by bindView(R.id.tv_title)
    private val mSdvPortrait: SimpleDraweeView by bindView(R.id.sdv_portrait)
    private val mIvIcon: ImageView by bindView(R.id.iv_icon)
    private val mTvName: TextView by bindView(R.id.tv_name)
    private val mTvComments: TextView by bindView(R.id.tv_comments)
    private val mSdvContainer: RelativeLayout by bindView(R.id.rl_sdv)
    private val mTvTag: TextView by bindView(R.id.tv_tag)
    private val mVideoPlayer: VideoListPlayer by bindView(R.id.video_player)
    private val mTvPlayTime: TextView by bindView(R.id.tv_play_time)

    fun onBindView(
        context: Context,
        data: SelfMediaDetailTopicItem?,
        l: SelfMediaTopicDetailAdapter.OnSelfMediaTopicListener?
    ) {
        // A null item leaves every view and listener exactly as an earlier bind set them, since
        // nothing inside this block runs.
        data?.let { item ->
            mVideoPlayer.layoutParams =
                mVideoPlayer.layoutParams.apply { height = mHeight }
            setVideoPlayer(mVideoPlayer)
            mVideoPlayer.setUp(data.tvLink)
            // Only the first image URL becomes the cover, sized to the same width and height as
            // the player; a null or empty list skips setCoverImage.
            if (!item.imageUrl.isNullOrEmpty()) {
                mVideoPlayer.setCoverImage(item.imageUrl?.get(0), mWidth, mHeight)
            }
            mSdvPortrait.setImageURI(item.mediaPortrait)
            // Recommended items show the tag and indent the title's first line by 40 dp via
            // createIndentedText. Other items use INVISIBLE, which hides the tag but keeps its
            // layout space, and set the title unindented.
            if (item.isRecommend == 1) {
                mTvTag.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(item.title)) {
                    mTvTitle.text = createIndentedText(item.title ?: "", 40.dp2px(), 0)
                }
            } else {
                mTvTag.visibility = View.INVISIBLE
                mTvTitle.text = item.title
            }
            mTvName.text = item.mediaName
            // The play count is placed into a localized format string with String.format.
            mTvComments.text =
                String.format(context.getString(R.string.self_media_play_count), item.playCount)
            mTvPlayTime.text = item.duration
            mIvIcon.setSelfMediaAuthenticationIcon(context, item.icon, false)

            // The listener is replaced on every bind, so it reports the item bound last;
            // adapterPosition is read when the click happens, not at bind time.
            mVideoPlayer.setExtendListener(object : IPlayerExtendListener {
                override fun onPlayViewClick(view: View?) {
                    XPlayerManager.getInstance().releaseAllVideos()
                    l?.onVideoClick(adapterPosition, data)

                }
            })
            mVideoPlayer.setVideoTime(data.duration)
            // Both branches set a colour, so a recycled row never keeps the previous item's shade:
            // secondary when FootprintManager reports this id for key 17, otherwise primary.
            if (FootprintManager.contains(17, data.id)) {
                mTvTitle.setTextColor(
                    ThemeUtil.getColor(
                        context,
                        R.attr.color_text_secondary,
                        R.color.color_text_secondary
                    )
                )
            } else {
                mTvTitle.setTextColor(
                    ThemeUtil.getColor(
                        context,
                        R.attr.color_text_primary,
                        R.color.color_text_primary
                    )
                )
            }
            mTvTitle.setOnClickListener {
                l?.onVideoTitleClick(item)
            }
            mSdvContainer.setOnClickListener {
                toHomePage(l, it, item.uid, item.mediaName)
            }
            mTvName.setOnClickListener {
                toHomePage(l, it, item.uid, item.mediaName)
            }
        }
    }

    /**
     * Forwards a home-page request only when click(view) returns a non-null value, passing that
     * value with the author's id and name.
     */
    fun toHomePage(
        l: SelfMediaTopicDetailAdapter.OnSelfMediaTopicListener?,
        view: View,
        userId: Long,
        userName: String?
    ) {
        click(view)?.let {
            l?.onHomePageClick(it, userId, userName)
        }
    }

    /**
     * Left empty: binding happens only through the three-argument overload above.
     */
    override fun onBindView(
        adapter: RecyclerView.Adapter<*>?,
        data: BaseFeedEntity?,
        listener: BaseFeedListener<BaseFeedEntity>?,
        vararg args: Any?,
    ) {
    }
}
