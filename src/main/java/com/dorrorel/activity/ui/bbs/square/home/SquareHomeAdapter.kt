/*
 * Feeds a list that mixes ordinary posts with one-off cards: top cards, a focus pager, hot news,
 * topic, horizontal short videos and a pushUser card. setData rebuilds mData from a
 * SquareListResp, inserts shared marker entries at fixed offsets and keeps the whole response in
 * mDataSquare. Each marker's view type picks a holder in onCreateDefViewHolder, and convert binds
 * that card from mDataSquare rather than from the marker itself. The listener setters and
 * setShowLevel only store values that convert reads at bind time, so they affect only rows bound
 * after the call.
 */
package com.dorrorel.activity.ui.bbs.square.home

import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.bbs.square.entity.SquareListResp
import com.dorrorel.activity.ui.bbs.square.entity.SquareTopItem
import com.dorrorel.activity.ui.bbs.square.pagefragment.BaseFeedAdapter
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.News
import com.dorrorel.data.entity.PushUsersResp
import com.dorrorel.data.model.PostEntity
import com.dorrorel.holder.FeedVideoHolder
import com.dorrorel.holder.FocusViewPageHolder
import com.dorrorel.holder.ShortVideoHorizontalHolder
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.postholder.BigImagePostHolder
import com.dorrorel.holder.postholder.ImagesPostHolder
import com.dorrorel.holder.postholder.NoImagePostHolder
import com.dorrorel.holder.postholder.SingleImagePostHolder
import com.dorrorel.holder.postholder.ThreeImagesPostHolder
import com.dorrorel.holder.postholder.TopicPostHolder
import com.dorrorel.holder.postholder.VideoPostHolder
import com.dorrorel.holder.postholder.pushuser.PushUserPostHolder
import com.dorrorel.holder.view.PostHeaderLayout
import com.dorrorel.lib.media.utils.Utils

class SquareHomeAdapter(listener: BaseFeedListener<BaseFeedEntity>, data: List<BaseFeedEntity>?) : BaseFeedAdapter<BaseFeedEntity>(listener, data) {

    /**
     * Set by setData and handed to FocusViewPageHolder; type 10 rows only enter mData through
     * setData, so it is already set when such a holder is created.
     */
    private var mFm: FragmentManager? = null
    /**
     * Content width passed to post holders; computed on the first convert and reused while it is
     * non-zero.
     */
    private var mMeasuredWidth = 0
    private var mDataSquare: SquareListResp? = null
    /**
     * Shared marker entries whose numbers equal view types registered in init; because each
     * instance is reused, contains and indexOf can find its card in mData.
     */
    private val topObj = BaseFeedEntity(-1000)
    private val focusObj = BaseFeedEntity(10)
    private val topicObj = BaseFeedEntity(11)
    private val hotNewsObj = BaseFeedEntity(18)
    private val shortVideoObj = BaseFeedEntity(63)
    private val pushUserObj = BaseFeedEntity(12)
    private var listener2: ShortVideoHorizontalHolder.SVideoClickListener? = null
    private var listenerHotNews: HotNewsItemListener? = null
    private var listener3: TopCardClickListener? = null

    //是否显示等级
    private var isShowLevel = false
    // 位置
    private var topPosition = 0
    private var focusPosition = 0
    private var topicPosition = 0
    /**
     * Offsets are counted in posts: cards are inserted from the highest index down, so a later
     * insert at a lower index shifts earlier cards but keeps them after the same number of posts.
     */
    private val shortVideoPosition = 2
    private val pushUserPosition = 4
    private var hotNewsPosition = 0

    init {
        addItemType(10, R.layout.item_focus_viewpager)
        addItemType(11, R.layout.holder_item_topic_post)
        addItemType(18, R.layout.holder_item_hot_news)
        addItemType(12, R.layout.holder_item_push_user_post)
        addItemType(13, R.layout.holder_item_video_post)
        addItemType(14, R.layout.holder_item_no_image_post)
        addItemType(15, R.layout.holder_item_single_image_post)
        addItemType(16, R.layout.holder_item_images_post)
        addItemType(17, R.layout.holder_item_big_image_post)
        addItemType(63, R.layout.holder_item_short_video_feed_horizontal)
        addItemType(9, R.layout.holder_item_post_three_images)
        addItemType(-1000, R.layout.item_square_home_top_holder)
    }

    /**
     * 填充列表数据，并在固定位置插入各类卡片
     */
    fun setData(data: SquareListResp, fm: FragmentManager) {
        // With posts p0..p9 and every card present, the inserts produce Top, Focus, HotNews,
        // Topic, p0, p1, ShortVideo, p2, p3, PushUser, p4 … p9.
        mFm = fm
        this.mDataSquare = data
        mData.clear()
        if (data.list != null) {
            mData.addAll(data.list!!)
        }
        if (!data.pushUser.isNullOrEmpty()) {
            // The pushUser card needs more than four posts; with exactly four posts it is left
            // out, and the short video card likewise needs more than two.
            if (mData.size > pushUserPosition) {
                mData.add(pushUserPosition, pushUserObj)
            }
        }
        if (!data.videoList.isNullOrEmpty()) {
            if (mData.size > shortVideoPosition) {
                mData.add(shortVideoPosition, shortVideoObj)
            }
        }
        if (!data.topic.isNullOrEmpty()) {
            if (mData.size > topicPosition) {
                mData.add(topicPosition, topicObj)
            }
        }
        // Unlike the other cards, hot news has no size check, so it is added even with no posts,
        // and the focus and top checks below then see a non-empty list.
        if (data.hotList?.list != null && data.hotList!!.list!!.size > 0) {
            mData.add(hotNewsPosition, hotNewsObj)
        }
        if (!data.focusList.isNullOrEmpty()) {
            if (mData.size > focusPosition) {
                mData.add(focusPosition, focusObj)
            }
        }
        if (!data.topList.isNullOrEmpty()) {
            if (mData.size > 0) {
                // The top card is shown only for 1 to 6 top items; 7 or more skips it.
                if (data.topList!!.size < 7) {
                    mData.add(topPosition, topObj)
                }
            }
        }
        // Full refresh, since the whole list was rebuilt.
        notifyDataSetChanged()
    }

    /**
     * Appends the next page's posts at the end; no cards are inserted and no notify call is made
     * here.
     */
    fun addMore(data: SquareListResp) {
        if (data.list != null) {
            mData.addAll(data.list!!)
        }
    }

    /**
     * Scans every pushUser entry without stopping early; returns true if any entry with this uid
     * has isFollowed equal to 1 or 3, and false when mDataSquare or its pushUser is null.
     */
    fun isFollow(userId: Long): Boolean {
        var isFollow = false
        if (mDataSquare?.pushUser != null) {
            mDataSquare?.pushUser?.forEach {
                if (it.uid == userId && (it.isFollowed == 1 || it.isFollowed == 3)) {
                    isFollow = true
                }
            }
        }
        return isFollow
    }
    /**
     * Writes state into every pushUser entry with this uid, changing the held response in place so
     * the next bind of the pushUser card reads the new value.
     */
    fun updateFollowStatus(userId: Long,state: Int) {
        if (mDataSquare?.pushUser != null) {
            mDataSquare?.pushUser?.forEach {
                if (it.uid == userId) {
                    it.isFollowed = state
                }
            }
        }
    }

    fun isContainPushUser(): Boolean {
        return mData?.contains(pushUserObj) ?: false
    }

    /**
     * Replaces the user list only when both the response and the held data exist, then asks the
     * marker's row to rebind; the index is looked up now because inserted cards move it.
     */
    fun refreshPushUser(data: PushUsersResp?) {
        if (data != null && mDataSquare != null) {
            mDataSquare!!.pushUser = data.irUserList
        }
        notifyItemChanged(mData.indexOf(pushUserObj))
    }

    /**
     * Read by post rows in convert; rows already on screen keep their old flag until they are
     * bound again.
     */
    fun setShowLevel(isShow: Boolean) {
        this.isShowLevel = isShow
    }

    fun setShortVideoClick2(l2: ShortVideoHorizontalHolder.SVideoClickListener?) {
        listener2 = l2
    }

    fun setHomeTopItemClick(l3: TopCardClickListener?) {
        listener3 = l3
    }

    fun setHotNewsItemClick(listener: HotNewsItemListener) {
        listenerHotNews = listener
    }

    /**
     * Maps each view type to its holder; any type not listed falls through to BaseFeedAdapter.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder: BaseViewHolder
        when (viewType) {
            10 ->
                holder = FocusViewPageHolder(parent.context, parent, mFm, 0)

            11 -> holder = TopicPostHolder(parent)

            18 -> holder = HotNewsHolder(parent)

            12 -> holder = PushUserPostHolder(parent)

            13 -> holder = VideoPostHolder(parent)

            14 -> holder = NoImagePostHolder(parent)

            15 -> holder = SingleImagePostHolder(parent)

            16 -> holder = ImagesPostHolder(parent)

            17 -> holder = BigImagePostHolder(parent)

            63-> holder = ShortVideoHorizontalHolder(parent)

            64-> holder = FeedVideoHolder(parent)

            9 -> holder = ThreeImagesPostHolder(parent)

            -1000 -> holder = SquareHomeTopHolder(parent.context, parent)

            else -> holder = super.onCreateDefViewHolder(parent, viewType)
        }

        return holder
    }

    override fun convert(helper: BaseViewHolder?, item: BaseFeedEntity?) {
        item ?: return
        // If getScreenWidth returns 1080 and dp2px(24) returns 72, every post row gets a width of
        // 1008.
        if (mMeasuredWidth == 0) {
            mMeasuredWidth = Utils.getScreenWidth(mContext) - dp2px(24)
        }

        // Card types (-1000, 63, 10, 11, 18) bind from mDataSquare, so their marker entry only
        // marks the position; post types and 64 bind the item itself.
        when (item.itemType) {
            -1000 -> (helper as SquareHomeTopHolder).onBindView(mDataSquare?.topList, listener3)

            63 ->
                (helper as ShortVideoHorizontalHolder).onBindView(mDataSquare?.videoList, mListener, listener2, true)

            64 ->
                (helper as FeedVideoHolder).onBindView(this, item, mListener)

            // Post rows set header flags, including isShowLevel, before binding; as? PostEntity
            // passes null if the item is another subclass.
            9 -> (helper as ThreeImagesPostHolder)
                    .apply { setShowFlag(isShowLevel,
                            PostHeaderLayout.ShowType.TYPE_SHOW_FOCUSE, true, true) }
                    .onBindView(this, item as? PostEntity,
                            mListener, mMeasuredWidth)

            10 ->
                (helper as FocusViewPageHolder).onBindView(this, mDataSquare?.focusList, mListener)

            11 ->
                (helper as TopicPostHolder).onBindView(this, mDataSquare?.topic,
                        mListener)

            // The pushUser row gets both the marker and the current pushUser list, which
            // refreshPushUser and updateFollowStatus change.
            12 ->
                (helper as PushUserPostHolder).onBindView(this, item,
                        mListener, mDataSquare?.pushUser)

            13 -> (helper as VideoPostHolder)
                    .apply { setShowFlag(isShowLevel,
                            PostHeaderLayout.ShowType.TYPE_SHOW_FOCUSE, true, true) }
                    .onBindView(this, item as? PostEntity,
                            mListener, mMeasuredWidth)

            14 -> (helper as NoImagePostHolder)
                    .apply { setShowFlag(isShowLevel,
                            PostHeaderLayout.ShowType.TYPE_SHOW_FOCUSE, true, true) }
                    .onBindView(this, item as? PostEntity,
                            mListener, mMeasuredWidth)

            15 -> (helper as SingleImagePostHolder)
                    .apply { setShowFlag(isShowLevel,
                            PostHeaderLayout.ShowType.TYPE_SHOW_FOCUSE, true, true) }
                    .onBindView(this, item as? PostEntity,
                            mListener, mMeasuredWidth)

            16 -> (helper as ImagesPostHolder)
                    .apply { setShowFlag(isShowLevel,
                            PostHeaderLayout.ShowType.TYPE_SHOW_FOCUSE, true, true) }
                    .onBindView(this, item as? PostEntity,
                            mListener, mMeasuredWidth)

            17 -> (helper as BigImagePostHolder)
                    .apply { setShowFlag(isShowLevel,
                            PostHeaderLayout.ShowType.TYPE_SHOW_FOCUSE, true, true) }
                    .onBindView(this, item as? PostEntity,
                            mListener, mMeasuredWidth)

            18 -> (helper as HotNewsHolder).onBindView(mDataSquare?.hotList, listenerHotNews)

            else -> super.onBindView(helper, item)
        }

    }

    /**
     * Passed to SquareHomeTopHolder in convert for taps on top cards.
     */
    interface TopCardClickListener {
        fun onCardClick(view: View, item: SquareTopItem)
    }

    /**
     * Passed to HotNewsHolder in convert for item taps and the more link.
     */
    interface HotNewsItemListener {
        fun onItemClick(item: News)
        fun onMoreClick(link: String)
    }

}
