/*
 * Binds a paged list of short videos to full-screen detail pages, each with a player, counters,
 * labels, a description with an optional topic tag, and buttons that forward clicks to
 * OnShortVideoDetailListener. Binding happens in two passes. convert() calls onBindView, which
 * resets every optional view to hidden and sets up the player from the list entity.
 * updateDetailsData and updateHolderUrl later fill the page from a fetched VideoDetailResp and
 * DetailInfo and decide whether playback may start. The shared isVisible flag decides whether the
 * info, icon and label rows may be shown in either pass. VideoDetailsBaseHolder owns the seek-bar
 * state, where pressing and releasing the bottom bar swaps the thin progress bar for a seek bar
 * and seeks the player.
 */
package com.dorrorel.activity.ui.shortvideo.details

import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.shortvideo.details.entity.LabelItem
import com.dorrorel.activity.ui.shortvideo.details.entity.DetailInfo
import com.dorrorel.activity.ui.shortvideo.details.entity.VideoDetailResp
import com.dorrorel.basic.utils.NetworkUtils
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.player.PlayStateListener
import com.dorrorel.comp.player.ShortVideoPlayer
import com.dorrorel.comp.player.XPlayerUtils
import com.dorrorel.core.utils.ExposureTools
import com.dorrorel.core.utils.TopicAndLockFriends
import com.dorrorel.core.utils.trackAppClick
import com.dorrorel.core.utils.trackEvent
import com.dorrorel.core.utils.trackEventContentConsume
import com.dorrorel.data.entity.ShortVideoEntity
import com.dorrorel.lib.widgets.view.mentions.parser.Parser
import com.dorrorel.lib.widgets.view.mentions.text.MentionTextView
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter
import kotlin.math.abs

/**
 * Load-more adapter of ShortVideoEntity rows. Every row uses VideoDetailsBaseHolder, and mData is
 * the backing list inherited from the base adapter.
 */
class ListShortVideoDetailAdapter : LoadMoreAdapter<ShortVideoEntity, BaseViewHolder> {

    /**
     * Receiver for all clicks and navigation requests. It is read at bind time and inside click
     * lambdas, so a listener set after binding is still used by lambdas that read mListener, but
     * not by those in onBindView, which captured the listener argument.
     */
    var mListener: OnShortVideoDetailListener? = null

    constructor(items: ArrayList<ShortVideoEntity>) : super(items)
    /**
     * Stores the viewer's uid. setFollowStatus compares it with the author id, and it stays 0 when
     * the one-argument constructor is used.
     */
    constructor(items: ArrayList<ShortVideoEntity>, uidLong: Long) : super(items) {
        mUid = uidLong
    }

    /**
     * adapterPosition can be outside mData, for example -1 while the holder is unbound, so
     * exposure is reported only for positions that index mData.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder.adapterPosition in mData.indices)
            ExposureTools.getInstance().onAttachWindow(holder, mData[holder.adapterPosition])
    }

    fun setListener(listener: OnShortVideoDetailListener) {
        this.mListener = listener
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return VideoDetailsBaseHolder(parent)
    }

    /**
     * Read by convert() and updateDetailsData(). When false, the info, icon and label rows stay
     * hidden however the detail data looks.
     */
    var isVisible = true

    /**
     * Replaces the whole list and redraws every row.
     */
    fun updateData(items: ArrayList<ShortVideoEntity>) {
        mData.clear()
        mData.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Appends only. No notify call is made here, so new rows appear once the caller or the base
     * class notifies.
     */
    fun addMore(items: ArrayList<ShortVideoEntity>) {
        mData.addAll(items)
    }

    /**
     * as? gives null for any other holder type, and then binding is skipped. The position passed
     * on is the holder's adapterPosition at bind time.
     */
    override fun convert(helper: BaseViewHolder?, item: ShortVideoEntity) {
        val holder = helper as? VideoDetailsBaseHolder
        holder?.onBindView(item, isVisible, holder.adapterPosition, mListener)
    }

    /**
     * Shows or hides only the info block and the icon column. The label row is not touched.
     */
    fun updateViewVisibleStatus(visible: Boolean, viewHolder: VideoDetailsBaseHolder) {
        if (visible) {
            viewHolder.mRlInfo.visibility = View.VISIBLE
            viewHolder.mLlIcons.visibility = View.VISIBLE
        } else {
            viewHolder.mRlInfo.visibility = View.GONE
            viewHolder.mLlIcons.visibility = View.GONE
        }
    }

    /**
     * Forwards the video link and permission data to setVideoInfo. A null data throws
     * NullPointerException, so callers must pass a loaded DetailInfo.
     */
    fun updateHolderUrl(holder: VideoDetailsBaseHolder, data: DetailInfo?, allowStatus: Boolean?, copywriter: String?) {
        val link = data?.tvLink
        if (data != null)
            holder.setVideoInfo(link, data, allowStatus, copywriter)
        else
            throw NullPointerException()
    }

    /**
     * One parser instance shared by the description views of all holders.
     */
    private val mTagParser = Parser()

    /**
     * Fills a bound page from the detail response. Nothing inside the info block runs when
     * data.info is null, but the series-icon click listener at the end is always set. Rows are
     * hidden when isVisible is false or allowStatus is false. A null allowStatus counts as
     * allowed.
     */
    fun updateDetailsData(holder: VideoDetailsBaseHolder, data: VideoDetailResp) {
        data.info?.also {
            if (!isVisible) {
                holder.mRvLabels.visibility = View.GONE
                holder.mRlInfo.visibility = View.GONE
                holder.mLlIcons.visibility = View.GONE
            } else if (data.allowStatus == false) {
                holder.mRvLabels.visibility = View.GONE
                holder.mRlInfo.visibility = View.GONE
                holder.mLlIcons.visibility = View.GONE
            } else {
                holder.mRvLabels.visibility = View.VISIBLE
                holder.mRlInfo.visibility = View.VISIBLE
                holder.mLlIcons.visibility = View.VISIBLE
            }
            // The count string "-1" hides the number with INVISIBLE, which keeps its space in the
            // layout, and leaves the old text in place. Any other value is shown as given.
            holder.mTvPraiseCount.visibility = if (it.supportCount == "-1") View.INVISIBLE else View.VISIBLE
            if (it.supportCount != "-1") {
                holder.mTvPraiseCount.text = it.supportCount
            }

            holder.mTvCommentCount.visibility = if (it.commentCount == "-1") View.INVISIBLE else View.VISIBLE
            if (it.commentCount != "-1") {
                holder.mTvCommentCount.text = it.commentCount
            }

            // collectCount is numeric, unlike the two string counts above, so the same -1 rule is
            // written as an Int comparison.
            holder.mTvCollectCount.visibility = if (it.collectCount == -1) View.INVISIBLE else View.VISIBLE
            if (it.collectCount != -1) {
                holder.mTvCollectCount.text = it.collectCount.toString()
            }

            // This check runs after the allow-status block, so whenever labelInfo is non-null it
            // decides the final visibility of mRvLabels. One label gives GONE, while two or more
            // give VISIBLE if isVisible is true.
            it.labelInfo?.also { labels ->
                if (!isVisible || labels.size <= 1) {
                    holder.mRvLabels.visibility = View.GONE
                } else {
                    holder.mRvLabels.visibility = View.VISIBLE
                }
                // A new label adapter and layout manager are created on every call. The video id
                // falls back to 0 when info has no id.
                val adapter = ShortVideoLabledapter(labels, data.info?.id ?: 0)
                holder.mRvLabels.layoutManager =
                    LinearLayoutManager(
                        holder.convertView.context,
                        LinearLayoutManager.HORIZONTAL,
                        false
                    )
                holder.mRvLabels.adapter = adapter
                // A labelId of 0 opens the publisher tab by label name, and any other id opens
                // that topic page. The clicked position is then passed to adapter.change.
                adapter.setOnItemClick { _, _, position, item ->
                    val data = item as LabelItem
                    if (data.labelId == 0)
                        NavigatorUtil.launchTabPublisher(
                            holder.convertView.context,
                            TabPublisherRequest(
                                topicName = data.labelName,
                                tabName = data.labelName,
                                source = "shortVideo"
                            )
                        )
                    else
                        NavigatorUtil.launchTopic(holder.convertView.context, data.labelId)
                    adapter.change(position)
                }
            }

            // The series icon and tip depend only on serName. The dealer card needs both dealerId
            // and dealerName, so a dealer name without an id keeps the card hidden.
            it.carInfo?.also { car ->
                if (!TextUtils.isEmpty(car.serName)) {
                    holder.mIvCarSeries.visibility = View.VISIBLE
                    holder.mTvCarSeriesTip.visibility = View.VISIBLE
                } else {
                    holder.mIvCarSeries.visibility = View.GONE
                    holder.mTvCarSeriesTip.visibility = View.GONE
                }

                if (!TextUtils.isEmpty(car.dealerId) && !TextUtils.isEmpty(car.dealerName)) {
                    holder.mCardViewDealer.visibility = View.VISIBLE
                    holder.mIvDealer.setImageURI(car.colorImage)
                    holder.mTvCarSeriesName.text = car.serName
                    holder.mTvCarPrice.text = car.minPriceStr
                    holder.mTvDealerName.text = car.dealerName
                } else {
                    holder.mCardViewDealer.visibility = View.GONE
                }
            }

            // LinkMovementMethod makes the clickable spans in the description respond to taps. The
            // parser converts tag markup into those spans.
            holder.mTvDescription.movementMethod = LinkMovementMethod()
            holder.mTvDescription.setParserConverter(mTagParser)
            holder.mTvDescription.isNote = false
            //话题
            it.topicInfo.also { topic ->
                if (topic != null && !TextUtils.isEmpty(topic.topicName)) {
                    // With topicName "A" and topicId 7 the tag is "#A[id=7]# ". It is appended to
                    // the description, and the combined text goes through
                    // TopicAndLockFriends.getMessageShow before display.
                    val topicTag = "#" + topic.topicName + "[id=" + topic.topicId + "]# "
                    holder.mTvDescription.visibility = View.VISIBLE
                    holder.mTvDescription.text =
                        TopicAndLockFriends.getMessageShow(
                            it.description + topicTag
                        )
                } else {
                    // Without a usable topic, the plain description is shown only when it is
                    // non-empty.
                    if (!TextUtils.isEmpty(it.description)) {
                        holder.mTvDescription.visibility = View.VISIBLE
                        holder.mTvDescription.text = it.description
                    } else {
                        holder.mTvDescription.visibility = View.GONE
                    }
                }
            }
            // lineCount is only known after layout, so the check is posted. It applies only while
            // maxLines is still the 3 set in onBindView: more than 2 measured lines clamps the
            // text to 2 and shows the fold toggle.
            holder.mTvDescription.post {
                val lineCount = holder.mTvDescription.lineCount
                if (holder.mTvDescription.maxLines == 3) {
                    if (lineCount > 2) {
                        holder.mTvDescription.maxLines = 2
                        holder.mTvAflod.visibility = View.VISIBLE
                    } else {
                        holder.mTvAflod.visibility = View.GONE
                    }
                }
            }
            // The toggle compares its own text with the two label strings. It switches between
            // unlimited lines and 2 lines, so the text set in onBindView must match one of them or
            // clicks do nothing.
            holder.mTvAflod.setOnClick(800) {
                if (holder.mTvAflod.text == "展开") {
                    holder.mTvDescription.maxLines = Int.MAX_VALUE
                    holder.mTvAflod.text = "收起"
                } else if (holder.mTvAflod.text == "收起") {
                    holder.mTvDescription.maxLines = 2
                    holder.mTvAflod.text = "展开"
                }
            }
            // 论坛
            it.forumInfo?.also { forum ->
                if (!TextUtils.isEmpty(forum.forumName)) {
                    holder.mTvForumName.visibility = View.VISIBLE
                    holder.mTvForumName.text = forum.forumName
                } else {
                    holder.mTvForumName.visibility = View.GONE
                }
            }

            val poi = it.locationInfo
            //用户
            if (!TextUtils.isEmpty(it.authorName)) {
                holder.mTvUserName.visibility = View.VISIBLE
                holder.mTvUserName.text = "@${it.authorName}"
            } else {
                holder.mTvUserName.visibility = View.GONE
            }
            // An empty icon string leaves the avatar view unchanged.
            if (!TextUtils.isEmpty(it.icon)) {
                holder.mShortSdvIcon.setImageURI(it.icon)
            }

            // These click listeners are set again on every call, so each call replaces the earlier
            // ones.
            holder.mTvCarBtn.setOnClickListener { _ ->
                mListener?.toCarTypePage()
            }
            holder.mTvAskPriceBtn.setOnClickListener { _ ->
                mListener?.toAskPricePage()
            }
            holder.mTvCarName.setOnClick {
                mListener?.toRecommendSeriesPage()
            }

            // The series button follows isRecommendSer() and ignores isVisible.
            holder.mTvSeriesBtn.visibility = if (it.isRecommendSer()) View.VISIBLE else View.GONE
            // The three status helpers run last, and their public update* wrappers reuse them
            // after single actions.
            setFollowStatus(it, holder)
            setCollectStatus(it, holder)
            setSupportStatus(it, holder)

        }
        // Set outside the info block, so the series icon stays clickable even when no detail info
        // has arrived.
        holder.mIvCarSeries.setOnClickListener {
            mListener?.toSeriesTypePage()
        }
    }

    /**
     * Viewer uid, 0 unless given. Only setFollowStatus reads it.
     */
    var mUid: Long = 0
    /**
     * Chooses the filled or empty praise drawable from isSupport().
     */
    private fun setSupportStatus(
        it: DetailInfo,
        holder: VideoDetailsBaseHolder
    ) {
        if (it.isSupport()) {
            holder.mIvSupport.setImageResource(R.drawable.ic_short_video_details_praised)
        } else {
            holder.mIvSupport.setImageResource(R.drawable.ic_short_video_details_praise)
        }
    }

    /**
     * Authors are compared as Int, so mUid is narrowed with toInt(). The viewer's own video hides
     * the follow button with GONE. An author already followed gets INVISIBLE, which keeps the
     * layout space, and anyone else gets VISIBLE.
     */
    private fun setFollowStatus(
        it: DetailInfo,
        holder: VideoDetailsBaseHolder
    ) {
        if (it.authorId == mUid.toInt()) {
            holder.mIvFollow.visibility = View.GONE
        } else if (it.isFollow) {
            holder.mIvFollow.visibility = View.INVISIBLE
        } else {
            holder.mIvFollow.visibility = View.VISIBLE
        }
    }

    /**
     * Chooses the filled or empty collect drawable from isCollect().
     */
    private fun setCollectStatus(
        it: DetailInfo,
        helper: VideoDetailsBaseHolder
    ) {
        if (it.isCollect()) {
            helper.mIvCollect.setImageResource(R.drawable.ic_short_video_details_collected)
        } else {
            helper.mIvCollect.setImageResource(R.drawable.ic_short_video_details_collect)
        }
    }

    /**
     * Public entry points that refresh one icon after a collect, follow or praise, without
     * rebinding the page.
     */
    fun updateCollectStatus(videoDetailsHolder: VideoDetailsBaseHolder, it: DetailInfo) {
        setCollectStatus(it, videoDetailsHolder)
    }

    fun updateFollowStatus(videoDetailsHolder: VideoDetailsBaseHolder, it: DetailInfo) {
        setFollowStatus(it, videoDetailsHolder)
    }

    fun updateSupportStatus(videoDetailsHolder: VideoDetailsBaseHolder, it: DetailInfo) {
        setSupportStatus(it, videoDetailsHolder)
    }

    /**
     * Only stores the flag. It takes effect on the next convert() or updateDetailsData call, and
     * pages already bound are not changed here.
     */
    fun setVisibleStatus(visible: Boolean, adapterPosition: Int) {
        this.isVisible = visible
    }

    /**
     * Holder for one detail page, inflated from item_short_video_details. Its views are bound by
     * id, and its player logic comes from ShortVideoBaseHolder.
     */
    inner class VideoDetailsBaseHolder(parent: ViewGroup) :
        ShortVideoBaseHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_short_video_details, parent, false)
        ) {
        /**
         * The entity from the latest onBindView call.
         */
        private var mItem: ShortVideoEntity? = null

        val mVideoPlayer by bindView<ShortVideoPlayer>(R.id.video_player)
        val mRvLabels by bindView<RecyclerView>(R.id.rl_label)
        val mLlInfo by bindView<LinearLayout>(R.id.ll_info)
        val mLlIcons by bindView<LinearLayout>(R.id.ll_icons)
        val mLlBtns by bindView<LinearLayout>(R.id.ll_btns)
        val mRlShortSdv by bindView<RelativeLayout>(R.id.rl_short_sdv)
        val mRlInfo by bindView<RelativeLayout>(R.id.rl_info)
        val mTvCarName by bindView<TextView>(R.id.tv_car_name)
        val mTvTopicName by bindView<TextView>(R.id.tv_topic_name)
        val mTvForumName by bindView<TextView>(R.id.tv_forum_name)
        val mTvLocation by bindView<TextView>(R.id.tv_location)
        val mTvUserName by bindView<TextView>(R.id.tv_user_name)
        val mTvDescription by bindView<MentionTextView>(R.id.tv_description)
        val mTvAflod by bindView<TextView>(R.id.tv_aflod)
        val mShortVideoIconBg by bindView<ImageView>(R.id.short_sdv_bg)
        val mShortSdvIcon by bindView<SimpleDraweeView>(R.id.short_sdv_icon)
        val mIvIcon by bindView<ImageView>(R.id.iv_icon)
        val mIvFollow by bindView<ImageView>(R.id.iv_follow)
        val mIvCollect by bindView<ImageView>(R.id.iv_collect)
        val mIvSupport by bindView<ImageView>(R.id.iv_support)
        val mIvComment by bindView<ImageView>(R.id.iv_comment)
        val mIvShare by bindView<ImageView>(R.id.iv_share)
        val mTvCarBtn by bindView<TextView>(R.id.tv_car_btn)
        val mTvSeriesBtn by bindView<TextView>(R.id.tv_series_btn)
        val mTvAskPriceBtn by bindView<TextView>(R.id.tv_ask_price_btn)
        /**
         * Cover shown while the video may not play, either because it is still processing or
         * because allowStatus is false. startPlay checks its visibility.
         */
        val mIllegalStatusCover by bindView<FrameLayout>(R.id.fl_video_cover)
        val mIllegalStatusTips by bindView<TextView>(R.id.illegal_status_tips)
        val mTvPraiseCount by bindView<TextView>(R.id.tv_support_num)
        val mTvCommentCount by bindView<TextView>(R.id.tv_comment_num)
        val mTvCollectCount by bindView<TextView>(R.id.tv_collect_num)
        val mVideoProgress by bindView<ProgressBar>(R.id.short_video_progress)
        val mVideoSeekBar by bindView<SeekBar>(R.id.short_video_seek_bar)
        val mControlView by bindView<View>(R.id.progress_control_view)

        val mLayoutTime by bindView<LinearLayout>(R.id.layout_short_video_time)
        val mTvTotalTime by bindView<TextView>(R.id.tv_short_video_total_time)
        val mTvCurrentTime by bindView<TextView>(R.id.tv_short_video_current_time)

        // 经销商
        val mCardViewDealer by bindView<CardView>(R.id.card_dealer)
        val mIvDealer by bindView<SimpleDraweeView>(R.id.iv_dealer)
        val mTvCarSeriesName by bindView<TextView>(R.id.tv_car_series_name)
        val mTvCarPrice by bindView<TextView>(R.id.tv_car_price)
        val mTvDealerName by bindView<TextView>(R.id.tv_dealer_name)

        val mIvCarSeries by bindView<ImageView>(R.id.iv_car_series)
        val mTvCarSeriesTip by bindView<TextView>(R.id.tv_car_series_tip)

        val mTvAskPrice: TextView by bindView(R.id.tv_ask_price) // 询底价文字

        /**
         * Playback is refused while the blocking cover is visible, so auto-play and playSwitch
         * cannot start a video behind it.
         */
        override fun startPlay() {
            if(mIllegalStatusCover.visibility == View.VISIBLE){
                return
            }
            super.startPlay()
        }

        /**
         * Decides whether the fetched link may play. A false allowStatus releases the player and
         * shows the cover, and its tip text changes only when copywriter is non-empty. Otherwise a
         * non-null link is set up and may start.
         */
        fun setVideoInfo(link: String?, data: DetailInfo, allowStatus: Boolean?, copywriter: String?) {
            if (allowStatus == false) {
                mVideoPlayer.releasePlayer()
                mIllegalStatusCover.visibility = View.VISIBLE
                if (!copywriter.isNullOrEmpty()) {
                    mIllegalStatusTips.text = copywriter
                }
                // swallow clicks on the cover
                mIllegalStatusCover.setOnClickListener { }
            } else {
                if (link != null) {
                    setVideoPlayer(mVideoPlayer)
                    // A cover taller than wide, such as 1080 × 1920, uses display type 1. Square
                    // or landscape covers use 0.
                    if (data.coverHeight > data.coverWidth) {
                        mVideoPlayer.setVideoImageDisplayType(1)
                    } else {
                        mVideoPlayer.setVideoImageDisplayType(0)
                    }
                    mVideoPlayer.setUp(link)
                    // With no connection the link is set up but not started. Wi-Fi starts at once.
                    // On other networks the tip is shown while XPlayerUtils.needShowNetworkTip is
                    // true, and otherwise playback starts.
                    if (NetworkUtils.isConnected()) {
                        if (NetworkUtils.isWifiConnected()) {
                            startVideo()
                        } else {
                            if (XPlayerUtils.needShowNetworkTip) {
                                onShowNotWifiTip(true)
                            } else {
                                startVideo()
                            }
                        }
                    }
                }
            }
        }

        /**
         * If getFragment() returns a fragment that is not visible, the player is released instead
         * of started. With no fragment, or a visible one, a "video" start event is tracked and
         * playback begins.
         */
        fun startVideo() {
            if (getFragment() != null && (getFragment() == null || !getFragment()!!.isVisible)) {
                mVideoPlayer.releasePlayer()
            } else {
                val map = hashMapOf<String, Any>()
                // Event fields come from the adapter item at this holder's position, with 0 or ""
                // when there is no item.
                map["action_id"] = getItem(adapterPosition)?.id ?: 0
                map["action_content"] = getItem(adapterPosition)?.title ?: ""
                map["action_type"] = 21
                map["action_property"] = getItem(adapterPosition)?.tvLink ?: ""
                map["action_source"] = "short_video_startPlay"
                trackEvent("video", map)
                mVideoPlayer.startPlay()
            }
        }


        /**
         * Resets a recycled page to its hidden default, wires the click forwarding, and prepares
         * the player from the list entity. Detail data fills the page later through
         * updateDetailsData.
         */
        fun onBindView(
            item: ShortVideoEntity,
            visible: Boolean,
            position: Int,
            listener: OnShortVideoDetailListener?
        ) {
            mItem = item
            //隐藏所有控件
            mRvLabels.visibility = View.GONE
            mTvCarName.visibility = View.GONE
            mTvTopicName.visibility = View.GONE
            mTvForumName.visibility = View.GONE
            mTvLocation.visibility = View.GONE
            mTvUserName.visibility = View.GONE
            mTvDescription.visibility = View.GONE
            // Both values are preconditions for the post-layout check and the fold toggle in
            // updateDetailsData.
            mTvDescription.maxLines = 3
            mTvAflod.text = "展开"
            mRvLabels.visibility = View.GONE
            mRlInfo.visibility = View.GONE
            mLlIcons.visibility = View.GONE
            mCardViewDealer.visibility = View.GONE

            //按钮点击事件
            mShortSdvIcon.setOnClickListener { listener?.toHomePage(position) }
            mIvFollow.setOnClickListener { listener?.onFollowClick(mIvFollow, position) }
            mIvCollect.setOnClickListener { listener?.onCollectClick(mIvCollect, position) }
            mIvSupport.setOnClickListener { listener?.onSupportClick(mIvSupport, position) }
            mIvComment.setOnClickListener { listener?.onCommentClick() }
            mIvShare.setOnClickListener { listener?.onShareClick() }

            //点击地理位置
            mTvLocation.setOnClickListener { listener?.toLocationPage() }
            //点击用户
            mTvUserName.setOnClickListener { listener?.toHomePage(position) }
            mTvTopicName.setOnClickListener { listener?.toTopicPage(position) }
            //点击论坛
            mTvForumName.setOnClick {
                listener?.toForumPage(position)
            }

            mTvSeriesBtn.setOnClickListener { listener?.toSeriesTypePage() }
            mTvAskPrice.setOnClickListener { listener?.toAskPrice(position) }

            //隐藏进度条
            mVideoSeekBar.progress = 0
            mVideoProgress.progress = 0
            mVideoProgress.visibility = View.VISIBLE
            mVideoSeekBar.visibility = View.GONE
            mLayoutTime.visibility = View.GONE

            //播放器
            val list = item.imageUrlList
            // The first image of the list is used as the cover. A null or empty list keeps the
            // cover unchanged.
            if (list != null && list.isNotEmpty()) {
                mVideoPlayer.setCoverImage(list[0])
            }
            setVideoPlayer(mVideoPlayer)
            // transStatus 1 blocks playback with the processing-text cover. The link is still set
            // up below either way, so a later updateHolderUrl can replace it.
            if (item.transStatus == 1) {
                mVideoPlayer.releasePlayer()
                mIllegalStatusCover.visibility = View.VISIBLE
                mIllegalStatusTips.text =
                    itemView.context.getString(R.string.text_home_page_short_video_coding)
            } else {
                mIllegalStatusCover.visibility = View.GONE
            }
            mVideoPlayer.setUp(item.tvLink)
            // A stop reports the content-consumed event for this item's id.
            mVideoPlayer.setVideoStopListener(object : ShortVideoPlayer.OnVideoStopListener {
                override fun onStop(duration: Long, current: Long) {
                    trackGeoActivityVideoStop(item.id)
                }
            })
            // The player reports progress, start and stop through PlayStateListener: progress
            // drives the bars, a stop resets them, and start/resume hide the cover icon.
            mVideoPlayer.setPlayStateListener(object : PlayStateListener {
                // Ignored while the flags show the bottom bar is being dragged or was just used,
                // so the player does not move the bar under the finger. max changes only when
                // duration differs, for example 45000 sets both bars to 45000 once.
                override fun onProgressChanged(positon: Long) {
                    val position = positon
                    val duration = mVideoPlayer.duration
                    if (!isBottomProgressMoving && !isBottomProgressed) {
                        if (mVideoProgress.max != duration.toInt()) {
                            mVideoProgress.max = duration.toInt()
                            mVideoSeekBar.max = duration.toInt()
                            mTvTotalTime.text = XPlayerUtils.stringForTime(duration)
                        }
                        mVideoProgress.progress = position.toInt()
                        mVideoSeekBar.progress = position.toInt()
                        mTvCurrentTime.text = XPlayerUtils.stringForTime(position)
                    }
                }

                // Besides resetting the bars, this brings back the info block and the play-icon
                // overlay.
                override fun onPlayStop() {
                    mVideoSeekBar.progress = 0
                    mVideoProgress.secondaryProgress = 0
                    mVideoProgress.progress = 0
                    mVideoProgress.visibility = View.VISIBLE
                    mVideoSeekBar.visibility = View.GONE
                    mLayoutTime.visibility = View.GONE
                    mLlInfo.visibility = View.VISIBLE
                    mShortVideoIconBg.visibility = View.VISIBLE
                    mIvIcon.visibility = View.VISIBLE
                }

                override fun onPlayStart() {
                    mVideoSeekBar.visibility = View.GONE
                    mVideoProgress.visibility = View.VISIBLE
                    mShortVideoIconBg.visibility = View.GONE
                    mIvIcon.visibility = View.GONE
                }

                // A resumed video uses the same view changes as a fresh start.
                override fun onPlayResume() = onPlayStart()

                override fun onPlayPause() {}

                override fun onPlayComplete() {}

                override fun onPlayPrepared() {}

                override fun onPlayError() {}
            })
        }

        /**
         * Player state 5 pauses and 6 resumes. Any other state goes through startPlay, which
         * respects the blocking cover.
         */
        fun playSwitch() {
            when (mVideoPlayer.state) {
                5 -> {
                    mVideoPlayer.pausePlay()
                }

                6 -> {
                    mVideoPlayer.resumePlay()
                }

                else -> {
                    startPlay()
                }
            }
        }

        /**
         * The seek bar is meant for durations above 30 * 1000: 30000 gives false and 30001 gives
         * true.
         */
        fun needShowSeekBar(): Boolean {
            return mVideoPlayer.duration > 30 * 1000
        }

        val MES_HIDE_SEEKBAR = 10010
        var X1 = 0f
        var X2 = 0f
        /**
         * Handles the delayed message sent by bottomProgressPress. It swaps back to the thin
         * progress bar when the seek bar hides.
         */
        private val mHandler = object : Handler() {
            override fun handleMessage(msg: Message) {
                if (msg.what == MES_HIDE_SEEKBAR) {
                    mVideoProgress.visibility = View.VISIBLE
                    mVideoSeekBar.visibility = View.GONE
                }
            }
        }
        /**
         * Read by onProgressChanged to stop player updates from overwriting the bars while the
         * bottom bar is in use.
         */
        var isBottomProgressMoving = false
        var isBottomProgressed = false

        /**
         * Pressing disables list scrolling through the listener and swaps the thin bar for the
         * seek bar with times, hiding the info and icons. Releasing restores scrolling and the
         * info, seeks if needed, then hides the seek bar at once when force is true, or after 2000
         * ms otherwise.
         */
        fun bottomProgressPress(pressed: Boolean, force: Boolean) {
            if (pressed) {
                mListener?.onScrollEnableChange(false)
                mVideoProgress.visibility = View.GONE
                mVideoSeekBar.visibility = View.VISIBLE
                mLayoutTime.visibility = View.VISIBLE
                mLlInfo.visibility = View.GONE
                mLlIcons.visibility = View.GONE
            } else {
                mListener?.onScrollEnableChange(true)
                mLayoutTime.visibility = View.GONE
                mLlInfo.visibility = View.VISIBLE
                mLlIcons.visibility = View.VISIBLE
                // Seeks only when the dragged value is more than 1000 away from the player
                // position. With the player at 10000, 10500 does nothing and 12000 seeks and
                // tracks a click.
                if (abs(mVideoPlayer.currentPosition - mVideoSeekBar.progress) > 1000) {
                    mVideoProgress.progress = mVideoSeekBar.progress
                    mVideoPlayer.mediaInterface?.seekTo(mVideoSeekBar.progress.toLong())
                    trackAppClick(
                        null,
                        "short_video_seekto"
                    )
                }
                if (force) {
                    mVideoProgress.visibility = View.VISIBLE
                    mVideoSeekBar.visibility = View.GONE
                } else {
                    // Pending hide messages are removed first, so repeated releases keep only the
                    // latest 2000 ms delay.
                    mHandler.removeMessages(MES_HIDE_SEEKBAR)
                    val message = Message()
                    message.what = MES_HIDE_SEEKBAR
                    mHandler.sendMessageDelayed(message, 2000L)
                }
            }
        }

    }

    /**
     * Callbacks the host implements for page actions. Position arguments are the adapter positions
     * captured when the row was bound.
     */
    interface OnShortVideoDetailListener {
        fun onShareClick()
        fun onCollectClick(view: View, position: Int)
        fun onCommentClick()
        fun onFollowClick(view: View, position: Int)
        fun onSupportClick(view: View?, position: Int)
        fun toLocationPage()
        fun toHomePage(position: Int)
        fun toForumPage(position: Int)
        fun toCarTypePage()

        fun toAskPricePage()
        fun toAskPrice(position: Int)

        fun toTopicPage(position: Int)

        fun toRecommendSeriesPage()

        fun toSeriesTypePage()

        fun toUsedCarPage()

        fun toUsedCarAskPricePage()

        fun onVideoClick(position: Int)

        fun onScrollEnableChange(flag: Boolean)
        fun loadDetailInfo(vid: Int)
    }
}

/**
 * Reports a stopped short video as content consumed, keyed by the video id.
 */
private fun trackGeoActivityVideoStop(id: Long) = trackEventContentConsume("播放结束", id.toString())
