/*
 * A generic RecyclerView holder base for feed items that combines video playback control with
 * shared UI helpers. Playback calls go to the XPlayer given to setVideoPlayer, and each one does
 * nothing until a player is set. The other helpers switch delete-state panels, tint titles by
 * FootprintManager visited state, and render an expandable relay text whose link taps are parsed
 * into a PostEntity by getCommentUserInfo. setPicCommentStatus stores image data that
 * showPicCommentStatus reads later, so it must run first for that panel to appear.
 */
package com.dorrorel.activity.ui.user.homepage.dynamicholder

import android.content.Context
import android.net.Uri
import android.text.DynamicLayout
import android.text.Layout
import android.text.TextPaint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.basic.utils.click
import com.dorrorel.comp.db.common.FootprintManager
import com.dorrorel.comp.player.VideoHolderInterface
import com.dorrorel.comp.player.XPlayer
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.ShortVideoEntity
import com.dorrorel.data.model.PostEntity
import com.dorrorel.holder.listener.BaseFeedHolderBinder
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.view.BaseHeaderLayout
import com.dorrorel.holder.view.PostHeaderLayout
import com.dorrorel.lib.widgets.view.LinksClickableTextView
import com.dorrorel.lib.widgets.view.text.ExpandableTextView

import org.json.JSONObject

 abstract class BaseDynamicHolder<D : BaseFeedEntity> (view: View) : BaseViewHolder(view), BaseFeedHolderBinder<D>, VideoHolderInterface {
    /**
     * Icon type codes passed to showDelUIStatus as icType; getIcon maps each one to a
     * delete-status drawable and falls back to the post icon for any other value.
     */
    val ICON_TYPE_POST = 1
    val ICON_TYPE_PIC = 2
    val ICON_TYPE_VIDEO = 3
    val ICON_TYPE_CONTENT = 4
    /**
     * Stays null until setVideoPlayer is called; every playback method checks for null, so earlier
     * calls are no-ops.
     */
    private var mVideoPlayer: XPlayer? = null
    private var imgexplain: String? = null
    private var moreimage: List<String>? = null


    /**
     * 设置视频播放器
     * @param mVideoPlayer
     */
    fun setVideoPlayer(mVideoPlayer: XPlayer) {
        this.mVideoPlayer = mVideoPlayer
    }

    /**
     * Returning early while playing keeps a repeated call from restarting playback; any network
     * tip is hidden before starting.
     */
    override fun startPlay() {
        if (mVideoPlayer != null) {
            if (mVideoPlayer!!.isPlaying()) {
                return
            }
            mVideoPlayer!!.hideNetworkTips()
            mVideoPlayer!!.startPlay()
        }
    }

    /**
     * Releases only a playing player; a paused player is left unreleased here.
     */
    override fun stopPlay() {
        if (mVideoPlayer != null && mVideoPlayer!!.isPlaying()) {
            mVideoPlayer!!.releasePlayer()
        }
    }

    override fun pausePlay() {
        if (mVideoPlayer != null && mVideoPlayer!!.isPlaying()) {
            // Exceptions from pausePlay are printed and swallowed, so a failing pause does not
            // reach the caller.
            try {
                mVideoPlayer!!.pausePlay()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    override fun resumePlay() {
        if (mVideoPlayer != null) {
            // Unlike the other controls, there is no isPlaying check here, so resume is always
            // forwarded once a player exists.
            mVideoPlayer!!.resumePlay()
        }
    }

    /**
     * Passing true pauses any running video before showing the tip; passing false only hides the
     * tip and does not resume playback.
     */
    override fun onShowNotWifiTip(show: Boolean) {
        if (mVideoPlayer != null) {
            if (show) {
                if (mVideoPlayer!!.isPlaying()) {
                    mVideoPlayer!!.pausePlay()
                }
                mVideoPlayer!!.showNetworkTips()
            } else {
                mVideoPlayer!!.hideNetworkTips()
            }
        }
    }

    override fun onShowCover() {

    }

    override fun onHideCover() {

    }

    /**
     * The listener is installed only when it is non-null and fires only when v.click() returns
     * non-null; adapterPosition is read at click time rather than at bind time.
     */
    open fun initClick(adapter: RecyclerView.Adapter<*>?, listener: BaseFeedListener<BaseFeedEntity>?, data: D) {
        if (listener != null) {
            itemView.setOnClickListener { v ->
                if (v.click() != null) {
                    listener.onItemClick(adapter, v, adapterPosition, data)
                }
            }
        }
    }


    /**
     * A visited item, as reported by FootprintManager.contains, gets the secondary text color and
     * any other item gets the primary color; each is a theme attribute with a color resource
     * fallback.
     */
    fun footPrint(ct: Context, type: Int, id: Long, mTvTitle: TextView) {
        if (FootprintManager.contains(type, id)) {
            mTvTitle.setTextColor(ThemeUtil.getColor(ct, R.attr.color_text_secondary, R.color.color_text_secondary))
        } else {
            mTvTitle.setTextColor(ThemeUtil.getColor(ct, R.attr.color_text_primary, R.color.color_text_primary))
        }
    }

    /**
     * Same rule as the single-view overload, applied to every given view; with no views nothing
     * changes.
     */
    fun footPrint(ct: Context, type: Int, id: Long, vararg args: TextView) {
        if (FootprintManager.contains(type, id)) {
            for (mTvTitle in args) {
                mTvTitle.setTextColor(ThemeUtil.getColor(ct, R.attr.color_text_secondary, R.color.color_text_secondary))
            }
        } else {
            for (mTvTitle in args) {
                mTvTitle.setTextColor(ThemeUtil.getColor(ct, R.attr.color_text_primary, R.color.color_text_primary))
            }

        }
    }

    /**
     * Only personal-page links are parsed; any other url returns an empty PostEntity. The "params"
     * query value must be JSON holding "uid" and "uname". A missing or bad value leaves the fields
     * set before it.
     */
    fun getCommentUserInfo(url: String): BaseFeedEntity {
        val entity = PostEntity()
        if (url.contains("appxcar://m.dorrorel.com.cn.personal")) {
            // If the query has no params value, JSONObject receives null and throws; the catch
            // below then returns the entity unfilled.
            val key = Uri.parse(url).normalizeScheme().getQueryParameter("params")
            try {
                val jsonObject = JSONObject(key)
                val uid = jsonObject.getString("uid")
                // A non-numeric uid throws before uname is read, so userName stays unset in that
                // case.
                entity.uid = Integer.parseInt(uid)

                val uname = jsonObject.getString("uname")
                entity.userName = uname
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        return entity
    }

    /**
     * args must hold at least two elements or the index throws; an empty args[1] leaves the view's
     * previous text in place.
     */
    fun commentDelStatus(args: Array<Any>, mLlRelayContent: LinearLayout, tvRelayDelete: TextView) {
        mLlRelayContent.visibility = View.GONE
        tvRelayDelete.visibility = View.VISIBLE
        if (!TextUtils.isEmpty(args[1].toString())) {
            tvRelayDelete.text = args[1].toString()
        }
    }

    fun showDelUIStatus(data: BaseFeedEntity, mLlDelete: LinearLayout, tvDeleteDesc: TextView,
                                  ivDeleteIcon: ImageView, mLlContent: LinearLayout, icType: Int, mHeader: BaseHeaderLayout) {
        // A ShortVideoEntity always shows its content, whatever its isDeleteStatus is.
        if (data !is ShortVideoEntity) {
            if (data.isDeleteStatus) {
                mLlDelete.visibility = View.VISIBLE
                mLlContent.visibility = View.GONE
                // The entity's title serves as the deleted-state description.
                tvDeleteDesc.text = data.title

                ivDeleteIcon.setImageResource(getIcon(icType))
                if (mHeader is PostHeaderLayout) {
                    mHeader.setDeleteStatus(true)
                }
            } else {
                mLlDelete.visibility = View.GONE
                mLlContent.visibility = View.VISIBLE
            }
        } else {
            mLlDelete.visibility = View.GONE
            mLlContent.visibility = View.VISIBLE
        }
    }

    private fun getIcon(type: Int): Int {
        if (type == ICON_TYPE_POST) {
            return R.drawable.icon_del_status_post
        } else if (type == ICON_TYPE_PIC) {
            return R.drawable.icon_del_status_pic
        } else if (type == ICON_TYPE_VIDEO) {
            return R.drawable.icon_del_status_video
        } else if (type == ICON_TYPE_CONTENT) {
            return R.drawable.icon_del_status_content
        }
        return R.drawable.icon_del_status_post
    }

    fun initRelayContent(args: Array<out Any?>, listener: BaseFeedListener<BaseFeedEntity>?, data: BaseFeedEntity,
                                   mRelayContent: ExpandableTextView, mTvRelayWhole: TextView, mLlRelayContent: LinearLayout) {
        // args[0] is expected to be an Int for setMetrics and args[1] the relay text; with no args
        // or an empty text the whole relay panel is hidden.
        mRelayContent.invalidate()
        if (args.isNotEmpty()) {
            mRelayContent.setMetrics(args[0] as Int)
        }
        if (args.size > 1) {
            if (!TextUtils.isEmpty(args[1].toString())) {
                mLlRelayContent.visibility = View.VISIBLE
                mRelayContent.setIText(args[1].toString(), LinksClickableTextView.SpanClickListener { view, i, s ->
                    if (listener != null) {
                        // Each tapped span is forwarded with code 18, the user entity parsed from
                        // the link and the raw link string.
                        listener.onItemInnerClick(18, view, i, getCommentUserInfo(s), s)
                    }
                })
                // The expand toggle is shown only when the measured text exceeds two lines.
                if (getLines(sGetApplicationContext(), mRelayContent) > 2) {
                    mTvRelayWhole.visibility = View.VISIBLE
                } else {
                    mTvRelayWhole.visibility = View.GONE
                }

                // The starting state comes from data.isExpand, so a recycled holder shows the
                // state stored on its entity.
                if (data.isExpand) {
                    mTvRelayWhole.text  = sGetApplicationContext().resources
                            .getString(R.string.text_collapse)
                    mRelayContent.setExpand(true)
                } else {
                    mRelayContent.setExpand(false)
                    mTvRelayWhole.text  = sGetApplicationContext().resources
                            .getString(R.string.text_expand)
                }

                // Toggles from the view's current expanded state rather than from data, then
                // invalidates so the new height is drawn.
                mTvRelayWhole.setOnClickListener {
                    if (!mRelayContent.isExpanded()) {
                        mTvRelayWhole.text  = sGetApplicationContext().resources
                                .getString(R.string.text_collapse)
                        mRelayContent.setExpand(true)
                    } else {
                        mRelayContent.setExpand(false)
                        mTvRelayWhole.text  = sGetApplicationContext().resources
                                .getString(R.string.text_expand)
                    }
                    mRelayContent.invalidate()
                }
            } else {
                mLlRelayContent.visibility = View.GONE
            }
        } else {
            mLlRelayContent.visibility = View.GONE
        }

    }

    /**
     * Counts lines by laying out the view's current text with its own paint at the screen width
     * minus 24dp; for example, if 24dp converts to 72px on a 1080px-wide screen, the text wraps at
     * 1008px.
     */
    private fun getLines(mContext: Context, mTvContent: ExpandableTextView): Int {
        val paint = TextPaint()
        paint.textSize = 16f
        val layout = DynamicLayout(mTvContent.text, mTvContent.paint,
                UIUtils.getScreenWidth(mContext) - UIUtils.dip2px(mContext, 24f),
                Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false)
        return layout.lineCount
    }


    /**
     * The panel is hidden when moreimage is null or empty; otherwise it shows imgexplain, and a
     * click sends code 28 with this holder's position and the image list.
     */
    fun showPicCommentStatus(llImgexplain: LinearLayout, tvImgexplain: TextView
                                       , tvImge: TextView, listener: BaseFeedListener<BaseFeedEntity>?) {
        if (moreimage == null || moreimage!!.isEmpty() ) {
            llImgexplain.visibility = View.GONE
        } else {
            llImgexplain.visibility = View.VISIBLE
            tvImgexplain.text = imgexplain
            tvImge.visibility = View.VISIBLE
            llImgexplain.setOnClickListener { v ->
                if (listener != null) {
                    listener.onItemInnerClick(28,
                            llImgexplain, this@BaseDynamicHolder.position, null, moreimage ) }
            }
        }
    }

    /**
     * Only stores the values; showPicCommentStatus reads them, so call this first for each bind.
     */
    fun setPicCommentStatus(imgexplain: String?, moreimage: List<String>?) {
        this.imgexplain = imgexplain
        this.moreimage = moreimage
    }
}
