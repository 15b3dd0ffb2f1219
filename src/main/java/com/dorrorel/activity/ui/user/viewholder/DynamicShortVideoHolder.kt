/*
 * Binds a short-video feed item into a RecyclerView row, choosing between an inline video player
 * and a still cover with an encoding label. The choice depends on the entity's transStatus and on
 * the delete flag. setShowFlag, setDelStatus and setFrom only store values that onBindView later
 * reads, so they must be called before binding. The row's height is 16:9 of the screen width minus
 * margins, computed once per holder. Relay content, delete state and picture-comment views are
 * handed to base-class helpers only when the title is non-empty.
 */
package com.dorrorel.activity.ui.user.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.user.homepage.dynamicholder.BaseDynamicHolder
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.ext.getScreenWidth
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.click
import com.dorrorel.comp.player.CustomPlayStateListener
import com.dorrorel.comp.player.IPlayerExtendListener
import com.dorrorel.comp.player.VideoListPlayer
import com.dorrorel.comp.player.XPlayerManager
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.videoClickTrack
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.ShortVideoEntity
import com.dorrorel.data.model.PostEntity
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.utils.dip2px
import com.dorrorel.holder.utils.setTvWhole
import com.dorrorel.holder.view.ShortVideoBottomLayout
import com.dorrorel.holder.view.ShortVideoHeaderLayout
import com.dorrorel.lib.widgets.view.LinksClickableTextView
import com.dorrorel.lib.widgets.view.text.ExpandableTextView

/**
 * The layout is inflated with attachToRoot false so that the RecyclerView itself attaches the row.
 */
class DynamicShortVideoHolder(parent: ViewGroup) :
    BaseDynamicHolder<ShortVideoEntity>(LayoutInflater.from(parent.context).inflate(R.layout.holder_item_dynamic_short_video, parent, false)) {

    private val mHeader: ShortVideoHeaderLayout by bindView(R.id.layout_header)
    private val mLlRelayContent: LinearLayout by bindView(R.id.ll_relay_content)
    private val mTvRelayWhole: TextView by bindView(R.id.tv_relay_whole)
    private val llImgexplain: LinearLayout by bindView(R.id.ll_imgexplain)
    private val tvImgexplain: TextView by bindView(R.id.tv_imgexplain)
    private val tvImge: TextView by bindView(R.id.tv_imge)
    private val mRelayContent: ExpandableTextView by bindView(R.id.relay_content)
    private val mLlDelete: LinearLayout by bindView(R.id.ll_delete)
    private val ivDeleteIcon: ImageView by bindView(R.id.iv_delete_icon)
    private val tvDeleteDesc: TextView by bindView(R.id.tv_delete_desc)
    private val mLlContent: LinearLayout by bindView(R.id.ll_content)
    internal val mVideoPlayer: VideoListPlayer by bindView(R.id.video_player)
    private val mTvTitle: LinksClickableTextView by bindView(R.id.tv_title)
    private val mSdvVideo: SimpleDraweeView by bindView(R.id.sdv)
    private val mTvCoding: TextView by bindView(R.id.tv_coding)
    private val mVideoTimeTip: TextView by bindView(R.id.video_time_tip)
    private val mBottom: ShortVideoBottomLayout by bindView(R.id.short_layout_bottom)

    private val mIllegalStatusCover: FrameLayout by bindView(R.id.illegal_status_cover)
    private val mIllegalStatusTips: TextView by bindView(R.id.illegal_status_tips)

    private var isShowLevel: Boolean? = null
    /**
     * Passed unchanged to the header on every bind; null reaches setShowType as is.
     */
    private var headerShowType: ShortVideoHeaderLayout.ShowType? = null
    private var isShowLable: Boolean? = null
    private var isShowCount: Boolean? = null
    private var isDynamic: Boolean = false
    /**
     * True only after setDelStatus(2). It keeps the player visible under the illegal-status cover,
     * makes player clicks do nothing and suppresses startPlay.
     */
    private var isDelete: Boolean = false
    /**
     * A single instance per holder; buildPostData overwrites its fields and returns this same
     * object, so earlier results change with each call.
     */
    var mPData = PostEntity()
    /**
     * The value 2 makes onBindView skip updating the header's share clickability.
     */
    private var mFrom: Int = 0

    private var mWidth: Int = 0
    private var mHeight: Int = 0

    init {

        // For example, a 1080 px screen at density 3 gives 1080 - 36 * 2 = 1008 wide and (1008 /
        // 16 * 9).toInt() = 567 high.
        mWidth = getScreenWidth(parent.context) - dp2px(12) * 2
        mHeight = (mWidth / 16F * 9).toInt()
    }

    fun setShowFlag(isShowLevel: Boolean?, show_type: ShortVideoHeaderLayout.ShowType?, showLable: Boolean?, showCount: Boolean?, isDynamic: Boolean) {
        this.isShowLevel = isShowLevel
        this.headerShowType = show_type
        this.isShowLable = showLable
        this.isShowCount = showCount
        this.isDynamic = isDynamic
    }

    /**
     * Any status other than 2 clears the flag, so calling this before each bind resets a recycled
     * holder.
     */
    fun setDelStatus(showStatus: Int) {
        isDelete = showStatus == 2
    }

    fun setFrom(from: Int) {
        this.mFrom = from
    }

    /**
     * A null entity leaves every view as it was from the previous binding.
     */
    override fun onBindView(adapter: RecyclerView.Adapter<*>?, data: ShortVideoEntity?, listener: BaseFeedListener<BaseFeedEntity>?, vararg args: Any?) {
        if (data != null) {
            mHeader.setFrom(mFrom)
            mHeader.needShowDate(true)
            mHeader.setShowType(headerShowType)
            mHeader.bindData(data, listener, adapterPosition)
            // When mFrom is 2 the header keeps whatever share clickability it had before.
            if (mFrom != 2) mHeader.setShareClickable(data.transStatus == 0)
            // The player is used when the item is deleted or transStatus is 0; any other
            // transStatus shows the cover, the encoding label and the duration text instead.
            if (isDelete || data.transStatus == 0) {
                mVideoPlayer.visibility = View.VISIBLE
                mSdvVideo.visibility = View.GONE
                mTvCoding.visibility = View.GONE
                mVideoTimeTip.visibility = View.GONE

                //重置高度
                mVideoPlayer.layoutParams = mVideoPlayer.layoutParams.apply {
                    height = mHeight
                }
                //设置主界面container
                setVideoPlayer(mVideoPlayer)

                mVideoPlayer.setUp(data.tvLink)
                data.imageUrlList?.let {
                    if (it.isNotEmpty()) {
                        // Only the first image is used as the cover. A null or empty list leaves
                        // the previous cover in place.
                        mVideoPlayer.setCoverImage(it[0])
                    }
                }
                mVideoPlayer.setPlayStateListener(object : CustomPlayStateListener() {

                    override fun onPlayComplete() {

                        super.onPlayComplete()
                        // The current position is divided by 1000 and sent as a string along with
                        // the entity id and duration.
                        videoClickTrack(data.id.toString(), "3", "1", data.duration, (mVideoPlayer.currentPosition / 1000).toString(), "2")
                    }
                })


                mVideoPlayer.setExtendListener(object : IPlayerExtendListener {
                    override fun onPlayViewClick(view: View?) {
                        // Deleted items ignore taps. Otherwise every video is released before
                        // click code 30 is forwarded with the current position.
                        if (isDelete) return
                        XPlayerManager.getInstance().releaseAllVideos()
                        listener?.onItemInnerClick(
                            30,
                            view,
                            adapterPosition,
                            data,
                            mVideoPlayer.currentPosition
                        )
                    }
                })

                mVideoPlayer.setVideoTime(data.duration)
                // The cover overlays the player only for deleted items; it is hidden again for
                // others because holders are recycled.
                if (isDelete) {
                    mIllegalStatusCover.visibility = View.VISIBLE
                } else {
                    mIllegalStatusCover.visibility = View.GONE
                }
            } else {
                mIllegalStatusCover.visibility = View.GONE
                mVideoPlayer.visibility = View.GONE

                mSdvVideo.visibility = View.VISIBLE
                mSdvVideo.layoutParams = mSdvVideo.layoutParams.apply {
                    height = mHeight
                }
                mTvCoding.visibility = View.VISIBLE
                mVideoTimeTip.visibility = View.VISIBLE
                // In this branch the duration is shown only as text over the still image.
                mVideoTimeTip.text = data.duration

                data.imageUrlList?.let {
                    if (it.isNotEmpty()) {
                        // As in the player branch, only the first image URL is shown, and a null
                        // or empty list keeps the old image.
                        mSdvVideo.setImageURI(it[0])
                    }
                }

            }

            // Title clicks, relay content and the delete state are bound only when the title is
            // non-empty. The bottom bar is bound either way.
            if (data.title.isNotEmpty()) {
                mTvTitle.visibility = View.VISIBLE
                mTvTitle.setText(data.title, object : LinksClickableTextView.SpanClickListener {
                    override fun onClick(view: View, position: Int, content: String) {
                        // Span clicks inside the title are forwarded with code 5 and the tapped
                        // span's text.
                        listener?.onItemInnerClick(5, view, position, data, content)
                    }
                })
                mTvTitle.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // Forwards the row click only when click(view) returns non-null.
                        if (click(view) != null) {
                            listener?.onItemClick(adapter, view, adapterPosition, data)
                        }
                    }
                })

                // Reads args[0] without a size check, so callers must pass at least one extra
                // argument when the title is non-empty.
                setTvWhole(mTvRelayWhole, args[0], mTvTitle.text)
                mRelayContent.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        if (click(view) != null) {
                            listener?.onItemClick(adapter, view, adapterPosition, data)
                        }
                    }
                })

                // The bottom bar is bound the same way in both title branches; its visibility is
                // decided afterwards.
                mBottom.setShowTop(data.isTop)
                mBottom.setShowCount(isShowCount)
                mBottom.bindData(data, listener, adapterPosition)

                initClick(adapter, listener, data)

                // These helpers run only for titled items, so an untitled item keeps the relay,
                // delete and picture-comment views from an earlier binding.
                footPrint(itemView.context, data.type, data.id, mTvTitle)
                showDynamicUIStatus()
                initRelayContent(args, listener, data, mRelayContent, mTvRelayWhole, mLlRelayContent)
                showDelUIStatus(data, mLlDelete, tvDeleteDesc, ivDeleteIcon, mLlContent, ICON_TYPE_VIDEO, mHeader)
                showPicCommentStatus(llImgexplain, tvImgexplain, tvImge, listener)

            } else {
                mTvTitle.visibility = View.GONE
                mBottom.setShowTop(data.isTop)
                mBottom.setShowCount(isShowCount)
                mBottom.bindData(data, listener, adapterPosition)
            }

            // Visible only when transStatus is 0 and the item is either pinned or has a browse
            // count other than "-1". For example, isTop false with browseCount "-1" hides it, and
            // transStatus 1 hides it whatever the other values are.
            val switchToBottom = (data.isTop || data.browseCount != "-1") && data.transStatus == 0
            if (switchToBottom) {
                mBottom.visibility = View.VISIBLE
            } else {
                mBottom.visibility = View.GONE
            }
        }
    }

    /**
     * Deleted items never start playback, even when the list's autoplay logic asks them to.
     */
    override fun startPlay() {
        if (!isDelete) {
            super.startPlay()
        }
    }

    /**
     * The dynamic style sets a content text color, a 12 dp bottom padding and a pressed
     * background. The other branch resets the padding and background but not the text color.
     */
    private fun showDynamicUIStatus() {
        if (isDynamic) {
            mTvTitle.setTextColor(sGetApplicationContext().resources.getColor(R.color.color_xbb_origin_content));
            mLlContent.setPadding(0, 0, 0, dip2px(sGetApplicationContext(), 12))
            mLlContent.setBackgroundColor(sGetApplicationContext().resources.getColor(R.color.color_background_pressed))

        } else {
            mLlContent.setPadding(0, 0, 0, 0)
            mLlContent.setBackgroundColor(sGetApplicationContext().resources.getColor(R.color.transparent))
        }
    }

    /**
     * Copies six fields from the entity into the shared mPData and returns that same instance.
     */
    private fun buildPostData(dt: ShortVideoEntity): PostEntity {
        mPData.userName = dt.userName
        mPData.id = dt.id
        mPData.headPortrait = dt.headPortrait
        mPData.time = dt.putTime
        mPData.uid = dt.uid
        mPData.mediaType = dt.mediaType
        return mPData
    }
}
