/*
 * Binds one video post into a RecyclerView row: it fills the header, the clickable title, a 16:9
 * video player and the bottom bar, then hands repost text, delete state and picture-comment state
 * to base-class helpers. Display flags come from setShowFlag and setDelStatus and stay on the
 * holder across rebinds, so callers set them before onBindView reads them. The player's height is
 * computed once, when the holder is created. Clicks on the title, the repost text and the player
 * are reported to the BaseFeedListener with the current adapterPosition and the post.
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
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.utils.dip2px
import com.dorrorel.holder.utils.setTvWhole
import com.dorrorel.holder.view.PostBottomLayout
import com.dorrorel.holder.view.PostHeaderLayout
import com.dorrorel.lib.widgets.view.LinksClickableTextView
import com.dorrorel.lib.widgets.view.text.ExpandableTextView

class DynamicVideoPostHolder(parent: ViewGroup) : BaseDynamicHolder<PostEntity>(
    LayoutInflater.from(
        parent.context
    ).inflate(R.layout.holder_item_dynamic_video_post, parent, false)
) {
    private val mHeader by bindView<PostHeaderLayout>(R.id.layout_header)
    private val mTvTitle by bindView<LinksClickableTextView>(com.dorrorel.data.R.id.tv_title)
    private val mTvWhole by bindView<TextView>(R.id.tv_whole)
    protected val mVideoPlayer by bindView<VideoListPlayer>(com.dorrorel.comp.club.R.id.video_player)
    private val mBottom by bindView<PostBottomLayout>(R.id.layout_bottom_post)
    private val mLlContent by bindView<LinearLayout>(com.dorrorel.holder.R.id.ll_content)
    private val mRelayContent by bindView<ExpandableTextView>(R.id.relay_content)
    private val mTvRelayWhole by bindView<TextView>(R.id.tv_relay_whole)
    private val mLlRelayContent by bindView<LinearLayout>(R.id.ll_relay_content)
    private val mLlDelete by bindView<LinearLayout>(com.dorrorel.comp.club.R.id.ll_delete)
    private val ivDeleteIcon by bindView<ImageView>(R.id.iv_delete_icon)
    private val tvDeleteDesc by bindView<TextView>(R.id.tv_delete_desc)
    private val llImgexplain by bindView<LinearLayout>(R.id.ll_imgexplain)
    private val tvImgexplain by bindView<TextView>(R.id.tv_imgexplain)
    private val tvImge by bindView<TextView>(R.id.tv_imge)
    /**
     * These nullable flags are passed to the header and bottom layouts exactly as stored,
     * including null.
     */
    private var headerShowType: PostHeaderLayout.ShowType? = null
    private var isShowLevel: Boolean? = null
    private var isShowLable: Boolean? = null
    private var isShowCount: Boolean? = null
    private var isDynamic = false
    private var isDelete: Boolean = false

    /**
     * Only stores the values; they take effect on the next onBindView and keep applying to every
     * later bind of this reused holder until it is called again.
     */
    fun setShowFlag(
        isShowLevel: Boolean?,
        showType: PostHeaderLayout.ShowType?,
        isShowLable: Boolean?,
        isShowCount: Boolean?,
        isDynamic: Boolean
    ) {
        this.isShowLevel = isShowLevel
        headerShowType = showType
        this.isShowLable = isShowLable
        this.isShowCount = isShowCount
        this.isDynamic = isDynamic
    }

    /**
     * Only a status of exactly 2 counts as deleted; any other value, including 0, clears the flag.
     */
    fun setDelStatus(showstatus: Int) {
        isDelete = (showstatus == 2)
    }

    /**
     * Computed once in init from the screen width, so every bind reuses the same size. For a
     * 1080px screen at density 3, 12dp is 36px, giving width 1080 − 72 = 1008 and height 1008 / 16
     * × 9 = 567.
     */
    private var mWidth: Int
    private var mHeight: Int

    init {
        val context = parent.context
        // 16:9 player filling the screen width minus 12dp on each side
        mWidth = context.getScreenWidth() - 12.dp2px() * 2
        mHeight = (mWidth / 16f * 9).toInt()
    }

    override fun onBindView(
        adapter: RecyclerView.Adapter<*>?,
        data: PostEntity?,
        listener: BaseFeedListener<BaseFeedEntity>?,
        vararg args: Any?
    ) {
        // With no post the method returns before touching any view.
        if (data == null) return
        mHeader.setShowLevel(isShowLevel)
        mHeader.setShowType(headerShowType)
        mHeader.bindData(data, listener, adapterPosition)

        // An empty title hides both the title and its expand toggle. Otherwise the title gets span
        // clicks, reported as inner click 5 with the span's text.
        if (data.title.isEmpty()) {
            mTvTitle.visibility = View.GONE
            mTvWhole.visibility = View.GONE
        } else {
            mTvTitle.visibility = View.VISIBLE
            mTvTitle.setText(data.title, LinksClickableTextView.SpanClickListener { view, position, text ->
                listener?.onItemInnerClick(
                    5,
                    view,
                    position,
                    data,
                    text
                )
            })
            mTvTitle.setOnClickListener { view ->
                if (click(view) != null) {
                    listener?.onItemClick(adapter, view, adapterPosition, data)
                }
            }
            // The expand toggle is configured only when a first argument is passed. When none is
            // given, its visibility stays as a previous bind left it.
            if (args.isNotEmpty()) {
                mTvWhole.setTvWhole(args[0], mTvTitle.text)
            }
        }
        mRelayContent.setOnClickListener { view ->
            if (click(view) != null) {
                listener?.onItemClick(adapter, view, adapterPosition, data)
            }
        }

        // Only the height is overridden; the width keeps whatever the layout gives the player.
        val layoutParams = mVideoPlayer.layoutParams
        layoutParams.height = mHeight
        mVideoPlayer.layoutParams = layoutParams
        // The base class gets the player before setUp loads this post's link.
        setVideoPlayer(mVideoPlayer)
        mVideoPlayer.setUp(data.tvLink)
        val images = data.imageUrlList
        // The first image URL becomes the cover. A null or empty list leaves the cover unchanged.
        if (images != null && images.isNotEmpty()) {
            mVideoPlayer.setCoverImage(images[0])
        }
        mVideoPlayer.setExtendListener(object : IPlayerExtendListener {
            override fun onPlayViewClick(view: View?) {
                // All videos are released first, then inner click 4 is sent with the player's
                // currentPosition as read after that release.
                XPlayerManager.getInstance().releaseAllVideos()
                listener?.onItemInnerClick(
                    4,
                    view,
                    adapterPosition,
                    data,
                    mVideoPlayer.currentPosition
                )
            }
        })
        mVideoPlayer.setPlayStateListener(object : CustomPlayStateListener() {
            override fun onPlayComplete() {
                super.onPlayComplete()
                // Runs only when playback completes. It sends the post id, the duration and
                // currentPosition divided by 1000 as text, together with fixed codes.
                videoClickTrack(
                    data.id.toString(),
                    "3",
                    "1",
                    data.duration,
                    (mVideoPlayer.currentPosition / 1000).toString(),
                    "2"
                )
            }
        })
        mVideoPlayer.setVideoTime(data.duration)
        mBottom.setShowLable(isShowLable)
        mBottom.setShowCount(isShowCount)
        // The bottom bar's flags are applied before bindData so the bind sees them.
        mBottom.bindData(data, listener, adapterPosition)

        initClick(adapter, listener, data)

        // Called after the title is bound, so footPrint receives the title view with this post's
        // text.
        footPrint(itemView.context, data.type, data.id, mTvTitle)
        showDynamicUIStatus()
        initRelayContent(
            args,
            listener,
            data,
            mRelayContent,
            mTvRelayWhole,
            mLlRelayContent
        )
        // ICON_TYPE_VIDEO picks the video variant of the deleted-post display that is built over
        // the content and header views.
        showDelUIStatus(
            data,
            mLlDelete,
            tvDeleteDesc,
            ivDeleteIcon,
            mLlContent,
            ICON_TYPE_VIDEO,
            mHeader
        )
        showPicCommentStatus(
            llImgexplain,
            tvImgexplain,
            tvImge,
            listener
        )
    }

    /**
     * Each branch sets both the padding and the background, so a reused holder never keeps the
     * other mode's styling. Dynamic mode also recolors the title and adds 12dp of top and bottom
     * padding.
     */
    private fun showDynamicUIStatus() {
        if (isDynamic) {
            mTvTitle.setTextColor(sGetApplicationContext().resources.getColor(R.color.color_xbb_origin_content))
            mLlContent.setPadding(
                0,
                sGetApplicationContext().dip2px(12.0f),
                0,
                sGetApplicationContext().dip2px(12.0f)
            )
            mLlContent.setBackgroundColor(sGetApplicationContext().resources.getColor(R.color.color_background_pressed))
        } else {
            mLlContent.setPadding(0, 0, 0, 0)
            mLlContent.setBackgroundColor(sGetApplicationContext().resources.getColor(R.color.transparent))
        }
    }
}
