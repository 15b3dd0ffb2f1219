/*
 * A RecyclerView holder that shows one feed item with an inline video player and one of two author
 * layouts, chosen by the item's concrete entity type. onBindView stores the item in mData and
 * passes the shared header, bottom and relay sections to helper functions along with mShowType. It
 * then takes the inner entity when mShowType is 2, sizes the player and wires title, row, avatar
 * and play clicks to the BaseFeedListener, each with a numeric action code. startPlay reads mData
 * to hold back playback for unapproved items, so it relies on a prior bind. setShowType must be
 * called before onBindView, because the bind reads the value.
 */
package com.dorrorel.holder.personholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.ext.getScreenWidth
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.click
import com.dorrorel.comp.player.IPlayerExtendListener
import com.dorrorel.comp.player.VideoListPlayer
import com.dorrorel.core.utils.setAuthenticationIcon
import com.dorrorel.core.utils.setSelfMediaAuthenticationIcon
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.ShortVideoEntity
import com.dorrorel.data.entity.XbbItemInfo
import com.dorrorel.data.model.PostEntity
import com.dorrorel.data.model.SelfMediaEntity
import com.dorrorel.data.model.XbbEntity
import com.dorrorel.data.model.XtvVideoEntity
import com.dorrorel.holder.R
import com.dorrorel.holder.base.BaseVideoHolder
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.utils.setBottomData
import com.dorrorel.holder.utils.setHeaderData
import com.dorrorel.holder.utils.setHeaderShowMore
import com.dorrorel.holder.utils.setRelayContent
import com.dorrorel.holder.utils.setRelayData
import com.dorrorel.holder.utils.setPortraitBg
import com.dorrorel.holder.utils.setTvCount
import com.dorrorel.lib.widgets.view.LinksClickableTextView
import com.dorrorel.lib.widgets.view.text.ExpandableTextView

/**
 * parent is kept so that every bind can reach a Context for the helper functions.
 */
class PersonFeedVideoHolder constructor(var parent: ViewGroup)
    : BaseVideoHolder<BaseFeedEntity>(LayoutInflater.from(parent.context).inflate(R.layout.holder_person_feed_video, parent, false)) {

    private val mTvTitle: LinksClickableTextView by bindView(R.id.tv_title)
    /**
     * Internal, so the player is reachable within the module; its currentPosition is sent with
     * most click callbacks.
     */
    internal val mVideoPlayer: VideoListPlayer by bindView(R.id.video_player)

    //样式一
    private val mLayoutPortraitStyle: LinearLayout by bindView(R.id.layout_portrait_style)
    /**
     * Used by the SelfMediaEntity and ShortVideoEntity branches; the PostEntity branch also sets
     * background and badge on these views while their layout is hidden.
     */
    private val mSdvPortrait: SimpleDraweeView by bindView(R.id.sdv_portrait)
    private val mTvPortraitUserName: TextView by bindView(R.id.tv_portrait_user_name)
    private val mIvPortraitIcon: ImageView by bindView(R.id.iv_portrait_icon)

    //样式二
    private val mLayoutBaseStyle: LinearLayout by bindView(R.id.layout_base_style)
    /**
     * mTvLeft holds the author text in the base style; every branch writes mTvRight with counts or
     * joined info.
     */
    private val mTvLeft: TextView by bindView(R.id.tv_left)
    private val mTvRight: TextView by bindView(R.id.tv_right)

    private val mHeader: LinearLayout by bindView(R.id.layout_person_header)
    private val mBottom: RelativeLayout by bindView(R.id.layout_person_bottom)
    private val mBottomTextView: TextView by bindView(R.id.bottom_tv_info)
    private val mTvInfo: TextView by bindView(R.id.tv_mine_info)

    private val mRelayContent: ExpandableTextView by bindView(R.id.relay_content)
    private val mTvRelayWhole: TextView by bindView(R.id.tv_relay_whole)
    private val mLlRelayContent: LinearLayout by bindView(R.id.ll_relay_content)
    private val mLlRelay: LinearLayout by bindView(R.id.ll_relay)
    private val mRelayBottom: RelativeLayout by bindView(R.id.bottom_layout)
    /**
     * Read during each bind, both by the shared helpers and to decide whether the item wraps an
     * inner entity; 2 requires XbbItemInfo data.
     */
    private var mShowType = 0
    /**
     * Null until the first non-null bind; startPlay reads it to check the audit state.
     */
    private var mData: BaseFeedEntity? = null

    /**
     * Only stores the value; it takes effect at the next onBindView.
     */
    fun setShowType(type: Int) {
        mShowType = type
    }

    /**
     * Changes the header's "more" control at once, without waiting for a rebind.
     */
    fun setShowMore(isShow: Boolean) {
        setHeaderShowMore(mHeader, isShow)
    }

    /**
     * PostEntity, SelfMediaEntity and ShortVideoEntity play only when auditState is 2; any other
     * type, or a null mData, goes straight to the base player. Example: a PostEntity with
     * auditState 1 returns without playing.
     */
    override fun startPlay() {
        (mData as? PostEntity)?.run {
            if (auditState != 2)
                return
        }
        (mData as? SelfMediaEntity)?.run {
            if (auditState != 2)
                return
        }
        (mData as? ShortVideoEntity)?.run {
            if (auditState != 2)
                return
        }
        super.startPlay()
    }


    /**
     * A null data does nothing: the views, listeners and mData keep their previous values.
     */
    override fun onBindView(adapter: RecyclerView.Adapter<*>?, data: BaseFeedEntity?,
                            listener: BaseFeedListener<BaseFeedEntity>?, vararg args: Any?) {
        data?.let {
            mData = data
            // 设置相同部分
            setHeaderData(parent.context, mShowType, mHeader, adapterPosition, data, listener)
            setBottomData(parent.context, mShowType, mBottom, adapterPosition, data, listener)
            setRelayData(parent.context, mShowType, mLlRelay, mRelayBottom, data)
            setRelayContent(mShowType, mRelayContent, mTvRelayWhole,
                    mLlRelayContent, adapterPosition, data, listener)

            // 设置不同部分
            val dynamicInfo = when (mShowType) {
                // With show type 2 the item must be an XbbItemInfo, or the cast throws
                // ClassCastException; its dynamicInfo drives the rest of the bind.
                2 -> (data as XbbItemInfo).dynamicInfo
                else -> data
            }

            // The title is hidden when empty, so a recycled holder does not show an old title.
            if (dynamicInfo.title.isNullOrEmpty()) {
                mTvTitle.visibility = View.GONE
            } else {
                mTvTitle.visibility = View.VISIBLE
                mTvTitle.setText(dynamicInfo.title, null, null)
                mTvTitle.setOnClickListener {
                    // The listener is told only when click() on the view returns non-null.
                    it.click()?.let { v ->
                        when (dynamicInfo) {
                            is PostEntity -> {
                                // Posts go to onItemClick; short videos send code 31 and other
                                // types code 27, both with the player's current position.
                                listener?.onItemClick(adapter, it, adapterPosition,
                                        dynamicInfo)
                            }
                            is ShortVideoEntity -> {
                                listener?.onItemInnerClick(31, v, adapterPosition,
                                        dynamicInfo, mVideoPlayer.currentPosition)
                            }
                            else -> {
                                listener?.onItemInnerClick(27, v, adapterPosition,
                                        dynamicInfo, mVideoPlayer.currentPosition)
                            }
                        }
                    }
                }
            }
            // The whole row repeats the title's dispatch, so tapping either gives the same
            // callback.
            itemView.setOnClickListener {
                it?.click()?.let { v ->
                    when (dynamicInfo) {
                        is PostEntity -> {
                            listener?.onItemClick(adapter, it, adapterPosition,
                                    dynamicInfo)
                        }
                        is ShortVideoEntity -> {
                            listener?.onItemInnerClick(31, v, adapterPosition,
                                    dynamicInfo, mVideoPlayer.currentPosition)
                        }
                        else -> {
                            listener?.onItemInnerClick(27, v, adapterPosition,
                                    dynamicInfo, mVideoPlayer.currentPosition)
                        }
                    }
                }
            }

            val layoutParams = mVideoPlayer.layoutParams
            // 16:9 height from the screen width less 36dp, using integer division. Example: 1080
            // px width at density 3 gives (1080 − 108) * 9 / 16 = 546 px.
            layoutParams.height = (itemView.context.getScreenWidth() - dp2px(36)) * 9 / 16
            mVideoPlayer.layoutParams = layoutParams
            mVideoPlayer.setVideoTime(dynamicInfo.duration)
            // Only the first image is used as cover; with no images the cover is not changed here.
            if (!dynamicInfo.imageUrlList.isNullOrEmpty()) {
                mVideoPlayer.setCoverImage(dynamicInfo.imageUrlList!![0])
            }

            // Called after size, duration and cover are set on the player.
            setVideoPlayer(mVideoPlayer)
            if (dynamicInfo is XtvVideoEntity) {
                mLayoutBaseStyle.visibility = View.VISIBLE
                mLayoutPortraitStyle.visibility = View.GONE

                // Joins user name and label, adding " · " only when both exist. Example: "Ann" and
                // "News" give "Ann · News"; only "News" gives "News".
                val info = StringBuilder()
                if (!dynamicInfo.userName.isNullOrEmpty()) {
                    info.append(dynamicInfo.userName)
                }
                if (!dynamicInfo.label.isNullOrEmpty()) {
                    if (info.isNotEmpty()) {
                        info.append(" · ")
                    }
                    info.append(dynamicInfo.label)
                }
                // Both parts empty gives an empty string and not a hidden view.
                mTvLeft.text = info.toString()
                setTvCount(mTvRight, dynamicInfo)
            } else if (dynamicInfo is PostEntity) {
                mLayoutBaseStyle.visibility = View.VISIBLE
                mLayoutPortraitStyle.visibility = View.GONE

                mTvLeft.text = dynamicInfo.userName

                setPortraitBg(mSdvPortrait, itemView.context, dynamicInfo.mediaType, dynamicInfo.isVip)
                setAuthenticationIcon(mIvPortraitIcon, itemView.context, dynamicInfo.mediaType, dynamicInfo.isVip, true)
                //拼接文本
                val info = StringBuilder()
                // The count is skipped when empty or "-1"; copywriter is appended right after it
                // with no space, and both come from the outer data.
                if (data.browseCount.isNotEmpty() && data.browseCount != "-1") {
                    info.append(data.browseCount).append(data.copywriter)
                }
                if (!dynamicInfo.forumName.isNullOrEmpty()) {
                    if (info.isNotEmpty()) {
                        info.append(" · ")
                    }
                    info.append(dynamicInfo.forumName)
                }
                mTvRight.text = info.toString()
                // Set to visible explicitly, so a hidden state left by earlier use does not carry
                // over.
                mTvRight.visibility = View.VISIBLE
            } else if (dynamicInfo is SelfMediaEntity) {
                mLayoutBaseStyle.visibility = View.GONE
                mLayoutPortraitStyle.visibility = View.VISIBLE

                // Self-media portraits always pass false for the VIP flag.
                setPortraitBg(mSdvPortrait, itemView.context, dynamicInfo.mediaType, false)
                mSdvPortrait.setImageURI(dynamicInfo.headPortrait)

                mTvPortraitUserName.text = dynamicInfo.userName

                mIvPortraitIcon.setSelfMediaAuthenticationIcon(itemView.context, dynamicInfo.mediaType, true)

                // Avatar and name taps both report code 18, with the avatar view and the outer
                // data.
                mSdvPortrait.setOnClickListener {
                    listener?.onItemInnerClick(18, mSdvPortrait, adapterPosition, data)
                }
                mTvPortraitUserName.setOnClickListener {
                    listener?.onItemInnerClick(18, mSdvPortrait, adapterPosition, data)
                }
                setTvCount(mTvRight, dynamicInfo)
            } else if (dynamicInfo is ShortVideoEntity) {
                mLayoutBaseStyle.visibility = View.GONE
                mLayoutPortraitStyle.visibility = View.VISIBLE

                mSdvPortrait.setImageURI(dynamicInfo.headPortrait)
                setPortraitBg(mSdvPortrait, itemView.context, dynamicInfo.mediaType, dynamicInfo.isVip)

                mTvPortraitUserName.text = dynamicInfo.userName

                setAuthenticationIcon(mIvPortraitIcon, itemView.context, dynamicInfo.mediaType, dynamicInfo.isVip, true)

                mSdvPortrait.setOnClickListener {
                    listener?.onItemInnerClick(18, mSdvPortrait, adapterPosition, data)
                }
                mTvPortraitUserName.setOnClickListener {
                    listener?.onItemInnerClick(18, mSdvPortrait, adapterPosition, data)
                }
                //拼接文本
                val info = StringBuilder()
                // Same count rule as the post branch, but the label comes from the outer data and
                // not from forumName.
                if (data.browseCount.isNotEmpty() && data.browseCount != "-1") {
                    info.append(data.browseCount).append(data.copywriter)
                }
                if (!data.label.isNullOrEmpty()) {
                    if (info.isNotEmpty()) {
                        info.append(" · ")
                    }
                    info.append(data.label)
                }
                mTvRight.text = info.toString()
                mTvRight.visibility = View.VISIBLE
            } else if (dynamicInfo is XbbEntity) {
                mLayoutBaseStyle.visibility = View.VISIBLE
                mLayoutPortraitStyle.visibility = View.GONE

                mTvLeft.text = dynamicInfo.userName
                setTvCount(mTvRight, dynamicInfo)
            }
            // The video link is set after all metadata, once per bind.
            mVideoPlayer.setUp(dynamicInfo.tvLink)
            // A new listener replaces the previous one on each bind; short videos send code 31 and
            // all others code 4, with the current position.
            mVideoPlayer.setExtendListener(object : IPlayerExtendListener {
                override fun onPlayViewClick(v: View?) {
                    v?.let {
                        it.click()?.run {
                            if (dynamicInfo is ShortVideoEntity) {
                                listener?.onItemInnerClick(31, v, adapterPosition,
                                        dynamicInfo, mVideoPlayer.currentPosition)
                            } else {
                                listener?.onItemInnerClick(4, v, adapterPosition,
                                        dynamicInfo, mVideoPlayer.currentPosition)
                            }
                        }
                    }
                }
            })

        }
    }

}
