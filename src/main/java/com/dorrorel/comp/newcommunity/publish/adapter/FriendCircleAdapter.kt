/*
 * Binds a list of FriendCircle posts into a RecyclerView, using one inflated item layout per post.
 * onBindViewHolder fills in the author, counters, title and mention-aware content text, up to two
 * comment previews, and the like/collect Lottie overlays. It then shows either an image banner
 * (types "1" and "2") or a video player (type "3"). Per-post UI state, namely the expanded text,
 * the measured line count and mute, is written back onto the FriendCircle so that a recycled row
 * restores it. Taps are forwarded to the OnItemClickListener, while mention and topic taps return
 * through the OnHighlightClick callbacks.
 */
package com.dorrorel.comp.newcommunity.publish.adapter

import android.animation.Animator
import android.content.Context
import android.widget.ImageView
import android.graphics.Typeface
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.youth.banner.loader.ImageLoader
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.monitors.tracker.AppTracker
import com.dorrorel.comp.navigator.groups.toNewCommunityUserCenter
import com.dorrorel.comp.navigator.groups.toSubjectDetail
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.publish.data.FriendCircle
import com.dorrorel.comp.newcommunity.publish.data.XBBPicInt
import com.dorrorel.comp.newcommunity.publish.utils.TimeUtils
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.TopicAndLockFriends
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.holder.utils.dip2px
import com.dorrorel.lib.widgets.view.mentions.parser.Parser
import com.dorrorel.lib.widgets.view.mentions.text.MentionTextView

/**
 * 朋友圈适配器
 */
class FriendCircleAdapter<T>(private val mContext: Context, private val fm: FragmentManager?, private var friendCircles: ArrayList<FriendCircle>) :
    RecyclerView.Adapter<RecycleViewBaseHolder<T>>(), MentionTextView.OnHighlightClick {
    /**
     * Checked with isInitialized at bind time, so rows bound before setOnItemClickListener get no
     * star, title, comment, avatar, reward or share handlers until they are bound again.
     */
    private lateinit var onItemClickListener: OnItemClickListener
    /**
     * One parser instance is shared by every MentionTextView in every row.
     */
    private val mTagParser = Parser()

    /**
     * Swaps the list reference and redraws every row. The old list is no longer read.
     */
    fun updateData(friendCircles: ArrayList<FriendCircle>) {
        this.friendCircles = friendCircles
        notifyDataSetChanged()
    }

    /**
     * Only announces the rows: the caller shares its list with this adapter and adds the page to it
     * right after this call, before the next layout reads the count.
     */
    fun addMore(moreData: List<FriendCircle>?) {
        // A null page announces nothing. The range starts at the current size: with 10 posts and a
        // page of 5, positions 10 to 14 are announced, which matches only while the page has not
        // yet been appended.
        if (moreData != null) {
            notifyItemRangeInserted(friendCircles.size, moreData.size)
        }
    }

    /**
     * viewType is ignored, so every row inflates the same layout and holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecycleViewBaseHolder<T> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_friend_circle, parent, false)
        return RecycleViewBaseHolder(view)

    }

    /**
     * Rebinds every view of a possibly recycled holder from the post at position, resetting
     * visibility, icons, animations and listeners that a previous post may have left.
     */
    override fun onBindViewHolder(holder: RecycleViewBaseHolder<T>, position: Int) {
        // Skips binding when the adapter has been told of more rows than the list holds.
        if (position >= friendCircles.size) return
        val entity = friendCircles[position]
        // Picture count captured here and used later as the denominator of the banner page label.
        val integer: Int? = friendCircles[position].pics?.count
        val pics = friendCircles[position].pics
        holder.uNameTv.text = entity.uname
        holder.thumbsUpNumTv.text = entity.praise_num
        holder.starNumTv.text = entity.coll_num_true
        holder.moneyNumTv.text = entity.reward
        holder.wordsNumTv.text = entity.com_num
        holder.titleTV.text = entity.title
        //启用内容区域点击事件
        holder.contentTv.movementMethod = LinkMovementMethod()
        holder.contentTv.setParserConverter(mTagParser)
        holder.contentTv.setOnClickCallBack(this)
        // Lifted to unlimited before the text is set, so the lineCount read in the post below
        // measures the full text and not a previous row's one-line limit.
        holder.contentTv.maxLines = Int.MAX_VALUE
        holder.contentTv.text = TopicAndLockFriends.getMessageShow(entity.content)
        // Runs after layout, when lineCount is valid. It saves the count for the expand toggle and
        // shows the toggle only for text longer than one line.
        holder.contentTv.post {
            entity.maxLines = holder.contentTv.lineCount
            if (holder.contentTv.lineCount > 1) {
                holder.tv_zk.visibility = View.VISIBLE
            } else {
                holder.tv_zk.visibility = View.GONE
            }

        }
        holder.tv_zk.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        // Checked expands to the saved line count and unchecked collapses to one ellipsized line.
        // Either way the choice is saved in entity.isChecked so that rebinding restores it.
        holder.tv_zk.setOnCheckedChangeListener { _, isChecked ->
            entity.isChecked = isChecked
            if (isChecked) {
                holder.tv_zk.text = "收起"
                holder.contentTv.maxLines = entity.maxLines
                holder.contentTv.postInvalidate()
            } else {
                holder.tv_zk.text = "展开"
                holder.contentTv.maxLines = 1
                // Resolves to TextUtils.TruncateAt.END.
                holder.contentTv.ellipsize = TextUtils.TruncateAt.valueOf("END")
                holder.contentTv.postInvalidate()
            }
        }
        // Set after the listener so that a change of state here also applies the matching
        // maxLines. The listener fires only when this differs from the recycled view's current
        // state.
        holder.tv_zk.isChecked = entity.isChecked

        Glide.with(mContext)
            .load(entity.avatar)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .into(holder.userImg)
        // A value of 1 in tcid means collected and selects the filled collect icon. tpid does the
        // same for likes below.
        if (entity.tcid == 1) {
            holder.starNumTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.shouc, 0, 0)
        } else {
            holder.starNumTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.friend_circle_star, 0, 0)
        }
        if (entity.tpid == 1) {
            holder.thumbsUpNumTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.dianzhanun, 0, 0)
        } else {
            holder.thumbsUpNumTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.friend_circle_thumbs_up, 0, 0)
        }
        //启用内容区域点击事件
        holder.content1Tv.movementMethod = LinkMovementMethod()
        holder.content1Tv.setParserConverter(mTagParser)
        holder.content1Tv.setOnClickCallBack(this)
        holder.content2Tv.movementMethod = LinkMovementMethod()
        holder.content2Tv.setParserConverter(mTagParser)
        holder.content2Tv.setOnClickCallBack(this)
        // Asserts comments is non-null. An empty list hides the preview block, and one or two
        // comments fill the preview lines.
        if (entity.comments!!.isEmpty()) {
            holder.contentCl.visibility = View.GONE
        } else {
            holder.contentCl.visibility = View.VISIBLE
            // The second name/content pair is hidden explicitly because a recycled row may still
            // show two comments.
            if (entity.comments!!.size == 1) {
                holder.name1Tv.text = entity.comments!![0].user_name + ":"
                holder.content1Tv.text = TopicAndLockFriends.getMessageShow(entity.comments!![0].content)
                holder.name2Tv.visibility = View.GONE
                holder.content2Tv.visibility = View.GONE
            } else if (entity.comments!!.size == 2) {
                holder.name2Tv.visibility = View.VISIBLE
                holder.content2Tv.visibility = View.VISIBLE
                holder.name1Tv.text = entity.comments!![0].user_name + ":"
                holder.content1Tv.text = TopicAndLockFriends.getMessageShow(entity.comments!![0]
                    .content)
                holder.name2Tv.text = entity.comments!![1].user_name + ":"
                holder.content2Tv.text = TopicAndLockFriends.getMessageShow(entity.comments!![1].content)
            }
        }
        //重置点赞、收藏动画状态，避免复用异常
        holder.lottieLike.cancelAnimation()
        holder.lottieLikeCenter.cancelAnimation()
        holder.lottieSCCenter.cancelAnimation()
        holder.lottieLike.removeAllAnimatorListeners()
        holder.lottieLikeCenter.visibility = View.GONE
        holder.lottieSCCenter.visibility = View.GONE
        holder.thumbsUpNumTv.visibility = View.VISIBLE

        // When the centre like animation finishes, the thumbs-up counter switches to the liked
        // icon and the overlay hides again.
        holder.lottieLikeCenter.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                holder.thumbsUpNumTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.dianzhanun, 0, 0)
                holder.thumbsUpNumTv.visibility = View.VISIBLE
                holder.lottieLikeCenter.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }

        })

        // When the collect animation finishes, the star counter is shown again and the overlay
        // hides.
        holder.lottieSCCenter.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                holder.starNumTv.visibility = View.VISIBLE
                holder.lottieSCCenter.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }

        })


        // Forwards the tap first, then plays the centre like animation only for a post not yet
        // liked (tpid other than 1). position is the one captured at bind time.
        holder.thumbsUpNumTv.setOnClick {
            onItemClickListener.onClick(holder.thumbsUpNumTv, position)
            if (entity.tpid != 1) {//未点赞状态
                holder.lottieLikeCenter.visibility = View.VISIBLE
                holder.lottieLikeCenter.playAnimation()

            }
        }
        if (this::onItemClickListener.isInitialized) {
            holder.starNumTv.setOnClickListener {
                onItemClickListener.onClick(holder.starNumTv, position)
            }
            //防止快速重复点击
            holder.titleTV.setOnClickListener {
                // lastTime is shared by title and comment-count taps across all rows. With a tap
                // accepted at 1000 ms, one at 1300 ms is dropped and one at 1600 ms passes.
                if (System.currentTimeMillis() - lastTime < 500) return@setOnClickListener
                lastTime = System.currentTimeMillis()
                onItemClickListener.onClick(it, position)
            }

            holder.wordsNumTv.setOnClickListener {
                if (System.currentTimeMillis() - lastTime < 500) return@setOnClickListener
                lastTime = System.currentTimeMillis()
                onItemClickListener.onClick(it, position)
            }

            holder.userImg.setOnClickListener {
                onItemClickListener.onClick(holder.userImg, position)
            }

            holder.moneyNumTv.setOnClickListener {
                // Hands over the collect overlay and the current tcid so the listener can drive
                // the animation itself.
                onItemClickListener.onClicklot(holder.moneyNumTv, position, holder.lottieSCCenter, entity.tcid)
            }
            holder.shareImg.setOnClickListener {
                onItemClickListener.onClick(holder.shareImg, position)
            }
        }
        when {
            (entity.type == "2" || entity.type == "1") && friendCircles[position].pics?.list != null -> {
                holder.photoLayout.visibility = View.VISIBLE
                holder.isMuteCb.visibility = View.GONE
                holder.video.visibility = View.GONE

                val layoutParams = holder.contentFl.layoutParams
                // Frame height comes from the tallest picture, clamped by getHeight.
                layoutParams.height = friendCircles[position].pics?.list?.let { getHeight(it) }!!

                holder.contentFl.layoutParams = layoutParams
                val images = ArrayList<String>()
                // Picture URLs are kept in list order, which sets the banner page order.
                for (xbbpi: XBBPicInt in friendCircles[position].pics?.list!!) {
                    images.add(xbbpi.url)
                }
                holder.banner.setImageLoader(GlideImageLoader())
                holder.banner.setImages(images)
                //设置轮播时间
                holder.banner.setDelayTime(3000);
                holder.banner.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    // The parameter shadows the row position. Pages are 0-based, so with three
                    // pictures page 0 shows "1/3".
                    override fun onPageSelected(position: Int) {
                        holder.bannerTagTv.text = "${position + 1}/${integer}"
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                    }

                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    }
                })
                holder.banner.start()//启动
            }
            // Video post: the label shows the total duration, the frame takes the full app screen
            // width, and the banner is hidden.
            entity.type == "3" -> {
                // duration is multiplied by 1000 before formatting as mm:ss. A missing duration
                // shows zero.
                holder.bannerTagTv.text = TimeUtils.timeFormat(((entity.duration ?: 0) * 1000), "mm:ss").toString()
                val xbbpi: XBBPicInt? = pics?.list?.get(0)
                val layoutParams = holder.contentFl.layoutParams
                layoutParams.height = friendCircles[position].pics?.list?.let { getHeight(it) }!!
                layoutParams.width = ScreenUtils.getAppScreenWidth()
                holder.contentFl.layoutParams = layoutParams
                holder.video.progressSeekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                        // Remaining time is duration × (100 − progress) × 10, i.e. the unplayed
                        // share of duration × 1000. For 60 and progress 25 that is 45000.
                        holder.bannerTagTv.text = TimeUtils.timeFormat((entity.duration ?: 0) * (100 - progress) * 10, "mm:ss").toString()
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar?) {
                        // Shows the full duration while dragging starts, and zero when dragging
                        // stops.
                        holder.bannerTagTv.text = TimeUtils.timeFormat(((entity.duration ?: 0) * 1000), "mm:ss").toString()

                    }

                    override fun onStopTrackingTouch(seekBar: SeekBar?) {
                        holder.bannerTagTv.text = TimeUtils.timeFormat(0, "mm:ss").toString()

                    }

                })
                holder.photoLayout.visibility = View.GONE
                holder.video.visibility = View.VISIBLE
                // The cover image is set only when the post reports at least one picture.
                if (entity.pics!!.count > 0) {
                    holder.video.setCoverImage(entity.pics!!.list!![0].url)
                }
                holder.video.setUp(entity.video)
                holder.video.setVideoTime("")
                holder.video.setOnClickListener {
                    holder.video.startPlay()
                }
                holder.isMuteCb.visibility = View.VISIBLE
                // Checked means muted. The post stores the inverse in isNotMute, and the line
                // below restores the box from it on rebind.
                holder.isMuteCb.setOnCheckedChangeListener { buttonView, isChecked ->
                    holder.video.setMute(isChecked)
                    entity.isNotMute = !isChecked
                }



                holder.isMuteCb.isChecked = !entity.isNotMute
            }

        }
    }

    /**
     * Takes the tallest picture's height, clamps it to 263–400 and converts it from dp to px. For
     * example, 1080 becomes 400 dp, 150 becomes 263 dp and 300 stays 300 dp.
     */
    private fun getHeight(list: List<XBBPicInt>): Int {
        val xbbpi = list.maxByOrNull { it.height }
        val height = xbbpi?.height
        return if (height != null) {
            if (height > 400) {
                mContext.dip2px(400f)
            } else if (height < 263) {
                mContext.dip2px(263f)
            } else {
                mContext.dip2px(height.toFloat())
            }
        } else {
            mContext.dip2px(list[0].height.toFloat())
        }
    }

    /**
     * Reads the live list size, so a page announced through addMore must be appended before the
     * next layout.
     */
    override fun getItemCount(): Int {
        return friendCircles.size
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onClick(view: View, position: Int)
        fun onClicklot(view: View, position: Int, lot: LottieAnimationView, tcid: Int)
        fun onLongClick(view: View, position: Int)
    }

    /**
     * A mention tap opens that user's community center, with the id widened to Long.
     */
    override fun highlightCallBack(id: Int) {
        mContext.toNewCommunityUserCenter(id.toLong())
    }

    /**
     * Tracking runs only when some post's uid equals the tapped id. Navigation to the subject
     * detail happens either way.
     */
    override fun highlightTopicCallBack(id: Int) {
        friendCircles.firstOrNull { it.uid == id }?.let {
            track("点击带#话题", it)
        }
        mContext.toSubjectDetail(id)
    }

    /**
     * Time in milliseconds of the last accepted title or comment-count tap, shared by all rows.
     */
    private var lastTime = 0L

    /**
     * Builds one event map and sends it as "content_consume". Type "3" gets the short-video label
     * and all other types get the ordinary-post label. Missing post fields become "" or 0.
     */
    private fun track(buttonName: String, friendCircle: FriendCircle) {
        AssembleMapUtil.get().init()
            .add("button_name", buttonName)
            .add("content_type", if (friendCircle.type == "3") "短视频" else "普通帖子")
            .add("page_name", "社区-关注(新)")
            .add("refer_page_name", AppTracker.getReferer())
            .add("content_id", friendCircle.tid ?: "")
            .add("content_title", friendCircle.title ?: "")
            .add("content_attribution", "")
            .add("content_attribution_type", "")
            .add("content_produce_method", "")
            .add("publish_time", friendCircle.dateline ?: "")
            .add("author_name", friendCircle.uname ?: "")
            .add("author_id", friendCircle.uid ?: 0)
            .add("is_original", 0)
            .add("is_quality", 0)
            .add("forumName", "")
            .add("forumId", "")
            .add("bbs_type", "")
            .add("followid", 0)
            .build().setZhugeTrack("content_consume")
    }

    /**
     * Loads the banner's pictures with Glide, centre-cropped.
     */
    inner class GlideImageLoader : ImageLoader() {
        /**
         * Skips loading when either the view or the context is null. The path is passed to Glide
         * as given.
         */
        override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
            if (imageView != null && context != null) {
                Glide.with(context)
                        .load(path)
                        .transform(CenterCrop())
                        .into(imageView)
            }
        }
    }
}
