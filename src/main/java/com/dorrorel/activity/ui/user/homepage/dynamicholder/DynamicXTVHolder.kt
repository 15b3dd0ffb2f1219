/*
 * Binds an XtvVideoEntity into a feed row with a post header, an optional linkable title, a list
 * video player sized to 16:9, relayed content, a removal notice and a picture-comment strip.
 * onBindView fills the header from a PostEntity that is reused across binds, then gives the player
 * its link, first cover image and duration. It also routes title, link, play-view and completion
 * events to the feed listener. setTime, setShowType and setDelStatus only store values that
 * onBindView reads later, so they must be called before binding to take effect.
 */
package com.dorrorel.activity.ui.user.homepage.dynamicholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.R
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
import com.dorrorel.data.model.PostEntity
import com.dorrorel.data.model.XtvVideoEntity
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.utils.setTvWhole
import com.dorrorel.holder.view.PostHeaderLayout
import com.dorrorel.lib.widgets.view.LinksClickableTextView
import com.dorrorel.lib.widgets.view.text.ExpandableTextView

/**
 * The row is inflated against the parent without attaching it, and the parent's context is also
 * used to size the player.
 */
class DynamicXTVHolder(parent: ViewGroup) : BaseDynamicHolder<XtvVideoEntity>(
    LayoutInflater.from(
        parent.context
    ).inflate(R.layout.holder_item_dynamic_xtv, parent, false)
) {

    private val mHeader by bindView<PostHeaderLayout>(R.id.layout_header)
    private val mTvTitle by bindView<LinksClickableTextView>(com.dorrorel.data.R.id.tv_title)
    private val mTvWhole by bindView<TextView>(R.id.tv_whole)
    private val mVideoPlayer by bindView<VideoListPlayer>(com.dorrorel.comp.club.R.id.video_player)
    private val mLlContent by bindView<LinearLayout>(com.dorrorel.holder.R.id.ll_content)
    private val mRelayContent by bindView<ExpandableTextView>(R.id.relay_content)
    private val mTvRelayWhole by bindView<TextView>(R.id.tv_relay_whole)
    private val mLlRelayContent by bindView<LinearLayout>(R.id.ll_relay_content)
    private val mLlDelete by bindView<LinearLayout>(com.dorrorel.comp.club.R.id.ll_delete)

    //不得体内容提示
    private val ivDeleteIcon by bindView<ImageView>(R.id.iv_delete_icon)
    private val tvDeleteDesc by bindView<TextView>(R.id.tv_delete_desc)

    private val llImgexplain by bindView<LinearLayout>(R.id.ll_imgexplain)
    private val tvImgexplain by bindView<TextView>(R.id.tv_imgexplain)
    private val tvImge by bindView<TextView>(R.id.tv_imge)

    /**
     * Player width is the screen width less a 12dp margin on each side; for example, a 1080px
     * screen where dp2px(12) is 36 gives 1080 - 72 = 1008.
     */
    private var mWidth: Int = getScreenWidth(parent.context) - dp2px(12) * 2
    /**
     * Height keeps a 16:9 ratio, so a width of 1008 gives 1008 / 16 * 9 = 567.
     */
    private var mHeight: Int = (mWidth / 16f * 9).toInt()
    private var isDelete = false
    /**
     * This one instance is overwritten by buldPostData on every bind, so the header always
     * receives the same object with six fields refreshed.
     */
    var mPData = PostEntity()
    private var mTime = ""
    private var headerShowType: PostHeaderLayout.ShowType? = null

    fun setTime(time: String) {
        mTime = time
    }

    fun setShowType(showType: PostHeaderLayout.ShowType) {
        this.headerShowType = showType
    }

    fun setDelStatus(showstatus: Int) {
        // Only status 2 marks the row deleted, and any other value clears the flag.
        isDelete = (showstatus == 2)
    }

    override fun onBindView(
        adapter: RecyclerView.Adapter<*>?,
        data: XtvVideoEntity?,
        listener: BaseFeedListener<BaseFeedEntity>?,
        vararg args: Any?
    ) {
        // When data is null nothing is rebound, so the row keeps whatever its views last showed.
        data?.let { data ->
            mHeader.setShowLevel(true)
            mHeader.setShowType(headerShowType)
            mHeader.bindData(buldPostData(data), listener, adapterPosition)
            // An empty title hides both the title and its expand toggle, and the title and relay
            // click listeners are set only in the non-empty branch.
            if (data.title.isEmpty()) {
                mTvTitle.visibility = View.GONE
                mTvWhole.visibility = View.GONE
            } else {
                mTvTitle.visibility = View.VISIBLE
                mTvTitle.setText(data.title, object : LinksClickableTextView.SpanClickListener {
                    override fun onClick(v: View, linkId: Int, text: String) {
                        // Link taps are reported with code 5 together with the link id and the
                        // tapped text.
                        listener?.onItemInnerClick(
                            5,
                            v,
                            linkId,
                            data,
                            text
                        )
                    }
                })
                mTvTitle.setOnClickListener({ v ->
                    listener?.onItemClick(adapter, v, adapterPosition, data)
                })
                mRelayContent.setOnClickListener({ v ->
                    listener?.onItemClick(adapter, v, adapterPosition, data)
                })
                // The non-empty-title path reads args[0], so callers must pass at least one extra
                // argument or this throws.
                setTvWhole(mTvWhole, args[0], mTvTitle.text)
            }

            // Assigning the params back after changing the height makes the player lay out at the
            // computed 16:9 height.
            mVideoPlayer.layoutParams = mVideoPlayer.layoutParams.apply { height = mHeight }
            setVideoPlayer(mVideoPlayer)
            mVideoPlayer.setUp(data.tvLink)
            // A cover is set only when the list exists and has an item, and the first image is
            // used.
            data.imageUrlList?.takeIf { it.isNotEmpty() }?.let {
                mVideoPlayer.setCoverImage(it[0])
            }

            mVideoPlayer.setExtendListener(object : IPlayerExtendListener {
                override fun onPlayViewClick(view: View?) {
                    listener?.apply {
                        // Every player is released through the manager before the tap is reported
                        // with code 4, and the position is read after that release.
                        XPlayerManager.getInstance().releaseAllVideos()
                        onItemInnerClick(
                            4,
                            view, adapterPosition, data,
                            mVideoPlayer.currentPosition
                        )
                    }
                }
            })

            mVideoPlayer.setPlayStateListener(object : CustomPlayStateListener() {

                override fun onPlayComplete() {
                    super.onPlayComplete()
                    // The played position is divided by 1000 with integer division, so 95400
                    // becomes "95".
                    videoClickTrack(
                        data.id.toString(),
                        "3",
                        "1",
                        data.duration, (mVideoPlayer.currentPosition / 1000).toString(),
                        "2"
                    )

                }
            })
            mVideoPlayer.setVideoTime(data.duration)

            initClick(adapter, listener, data)
            footPrint(itemView.context, data.type, data.id, mTvTitle)
            showDynamicUIStatus(isDelete, mTvTitle, mLlContent, mLlContent)
            mTvTitle.setTextColor(
                sGetApplicationContext().resources.getColor(R.color.color_xbb_origin_content)
            )
            // These padding values are raw pixels, not dp.
            mLlContent.setPadding(0, 12, 0, 0)
            mLlContent.setBackgroundColor(
                sGetApplicationContext().resources.getColor(R.color.color_background_pressed)
            )
            initRelayContent(
                args,
                listener,
                data,
                mRelayContent,
                mTvRelayWhole,
                mLlRelayContent
            )
            showDelUIStatus(
                data,
                mLlDelete,
                tvDeleteDesc,
                ivDeleteIcon,
                mLlContent,
                ICON_TYPE_VIDEO,
                mHeader
            )
            showPicCommentStatus(llImgexplain, tvImgexplain, tvImge, listener)
        }

    }


    /**
     * Copies six fields from the entity into the shared mPData, but the time comes from setTime
     * rather than from the entity.
     */
    private fun buldPostData(dt: XtvVideoEntity): PostEntity {
        mPData.userName = dt.userName
        mPData.id = dt.id
        mPData.headPortrait = dt.headPortrait
        mPData.time = mTime
        mPData.uid = dt.uid
        mPData.is_private = dt.is_private
        return mPData;
    }

    // Intentionally a no-op for this holder type
    private fun showDynamicUIStatus(
        delete: Boolean,
        mTvTitle: LinksClickableTextView,
        mLlContent: LinearLayout,
        mLlContent1: LinearLayout
    ) {
    }

}
