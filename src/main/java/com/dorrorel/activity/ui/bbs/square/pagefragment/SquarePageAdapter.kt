/*
 * Adapter for the square feed that shows post rows alongside rows built from whole-page data held
 * in mDataSquare: focus pager, topic, push users and a horizontal short-video strip. setData
 * stores the response and fragment manager, replaces the list and redraws. addMore appends further
 * pages. Holder creation and convert dispatch on the item type, and ad types fall through to
 * BaseFeedAdapter. Follow state lives in mDataSquare.pushUser, where isFollow reads it and
 * updateFollowStatus writes it.
 */
package com.dorrorel.activity.ui.bbs.square.pagefragment

import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.bbs.square.entity.SquareListResp
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.data.entity.BaseFeedEntity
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

class SquarePageAdapter(listener: BaseFeedListener<BaseFeedEntity>, data: List<BaseFeedEntity>?)
    : BaseFeedAdapter<BaseFeedEntity>(listener, data) {

    /**
     * Marker entries carrying only an item type. isContainPushUser and refreshPushUser find the
     * push-user row by comparing list items with pushUserObj.
     */
    private val focusObj = BaseFeedEntity(10)
    private val topicObj = BaseFeedEntity(11)
    private val topicPosition = 4
    private val shortVideoObj = BaseFeedEntity(63)
    private val shortVideoPosition = 6
    private val pushUserObj = BaseFeedEntity(12)
    private val pushUserPosition = 9

    private var mFm: FragmentManager? = null
    /**
     * Zero means the content width has not been computed yet. convert fills it on first bind and
     * reuses it afterwards.
     */
    private var mMeasuredWidth = 0
    /**
     * Its focusList, topic, pushUser and videoList bind types 10, 11, 12 and 63 instead of the
     * row's own item. It stays null until setData is called, so those rows bind null data before
     * then.
     */
    private var mDataSquare: SquareListResp? = null
    private var isShowLevel = false
    private var listener2: ShortVideoHorizontalHolder.SVideoClickListener? = null
    private var focusPosition: Int = 0 //关注第一项0

    init {
        addItemType(10, R.layout.item_focus_viewpager)
        addItemType(11, R.layout.holder_item_topic_post)
        addItemType(12, R.layout.holder_item_push_user_post)
        addItemType(13, R.layout.holder_item_video_post)
        addItemType(14, R.layout.holder_item_no_image_post)
        addItemType(15, R.layout.holder_item_single_image_post)
        addItemType(16, R.layout.holder_item_images_post)
        addItemType(17, R.layout.holder_item_big_image_post)
        addItemType(63, R.layout.holder_item_short_video_feed_horizontal)
        addItemType(9, R.layout.holder_item_post_three_images)
    }

    /**
     * Set mFm before any focus row is created, because FocusViewPageHolder takes the manager when
     * it is built. The old list is cleared even when data.list is null, which leaves the adapter
     * empty.
     */
    fun setData(data: SquareListResp, fm: FragmentManager) {
        mFm = fm
        mDataSquare = data
        mData.clear()
        if (data.list != null) {
            mData.addAll(data.list!!)
        }
        notifyDataSetChanged()
    }

    /**
     * Appends only, with no notify call here and no change to mDataSquare, so the focus, topic,
     * push-user and video data stay from the last setData.
     */
    fun addMore(data: SquareListResp) {
        if (data.list != null) {
            mData.addAll(data.list!!)
        }
    }

    /**
     * Returns true if any pushUser entry with this uid has isFollowed equal to 1 or 3. Later
     * matches never reset a true result. With no response or no pushUser list, it returns false.
     */
    fun isFollow(userId: Long): Boolean {
        var result = false
        if (mDataSquare != null && mDataSquare!!.pushUser != null) {
            for (resp in mDataSquare!!.pushUser!!) {
                if (resp.uid == userId) {
                    if (resp.isFollowed == 1 || resp.isFollowed == 3) {
                        result = true
                    }
                }
            }
        }
        return result
    }

    /**
     * Writes the state onto every entry whose uid matches. It only changes data and does not
     * redraw the row.
     */
    fun updateFollowStatus(userId: Long, state: Int) {
        if (mDataSquare != null && mDataSquare!!.pushUser != null) {
            for (resp in mDataSquare!!.pushUser!!) {
                if (resp.uid == userId) {
                    resp.isFollowed = state
                }
            }
        }
    }

    fun isContainPushUser(): Boolean {
        return mData?.contains(pushUserObj) ?: false
    }

    /**
     * Replaces the push-user list only when both the new data and mDataSquare exist, then rebinds
     * the row whose item equals pushUserObj, found with indexOf.
     */
    fun refreshPushUser(data: PushUsersResp?) {
        if (data != null && mDataSquare != null) {
            mDataSquare!!.pushUser = data.irUserList
        }
        notifyItemChanged(mData.indexOf(pushUserObj))
    }

    fun setShowLevel(isShow: Boolean) {
        this.isShowLevel = isShow
    }

    fun setShortVideoClick2(l2: ShortVideoHorizontalHolder.SVideoClickListener?) {
        listener2 = l2
    }

    /**
     * Focus holders get mFm and focusPosition at creation, so later changes to either do not reach
     * holders that already exist.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            63 -> ShortVideoHorizontalHolder(parent)
            64 -> FeedVideoHolder(parent)
            9 -> ThreeImagesPostHolder(parent)
            10 -> FocusViewPageHolder(parent.context, parent, mFm, focusPosition)
            11 -> TopicPostHolder(parent)
            12 -> PushUserPostHolder(parent)
            13 -> VideoPostHolder(parent)
            14 -> NoImagePostHolder(parent)
            15 -> SingleImagePostHolder(parent)
            16 -> ImagesPostHolder(parent)
            17 -> BigImagePostHolder(parent)
            else -> super.onCreateDefViewHolder(parent, viewType)
        }
    }

    /**
     * Null items are skipped without binding anything.
     */
    override fun convert(helper: BaseViewHolder?, item: BaseFeedEntity?) {
        if (null == item) return

        if (mMeasuredWidth == 0) {
            // Content width is the screen width less 24dp. For example, a 1080px screen where
            // dp2px(24) gives 72 yields 1008.
            mMeasuredWidth = Utils.getScreenWidth(mContext) - dp2px(24)
        }

        // Post types 9 and 13 to 17 all get the same header flags and the measured width. Their
        // item is cast with as?, so an item that is not a PostEntity reaches the holder as null.
        when (item.itemType) {
            10 -> (helper as FocusViewPageHolder).onBindView(this, mDataSquare?.focusList, mListener)
            11 -> (helper as TopicPostHolder).onBindView(this, mDataSquare?.topic, mListener)
            12 -> (helper as PushUserPostHolder).onBindView(this, item, mListener, mDataSquare?.pushUser)
            13 -> {
                val holder = helper as VideoPostHolder
                holder.setShowFlag(isShowLevel, PostHeaderLayout.ShowType.TYPE_SHOW_FOCUSE, true, true)
                holder.onBindView(this, item as? PostEntity, mListener, mMeasuredWidth)
            }
            14 -> {
                val holder = helper as NoImagePostHolder
                holder.setShowFlag(isShowLevel, PostHeaderLayout.ShowType.TYPE_SHOW_FOCUSE, true, true)
                holder.onBindView(this, item as? PostEntity, mListener, mMeasuredWidth)
            }
            15 -> {
                val holder = helper as SingleImagePostHolder
                holder.setShowFlag(isShowLevel, PostHeaderLayout.ShowType.TYPE_SHOW_FOCUSE, true, true)
                holder.onBindView(this, item as? PostEntity, mListener, mMeasuredWidth)
            }
            16 -> {
                val holder = helper as ImagesPostHolder
                holder.setShowFlag(isShowLevel, PostHeaderLayout.ShowType.TYPE_SHOW_FOCUSE, true, true)
                holder.onBindView(this, item as? PostEntity, mListener, mMeasuredWidth)
            }
            17 -> {
                val holder = helper as BigImagePostHolder
                holder.setShowFlag(isShowLevel, PostHeaderLayout.ShowType.TYPE_SHOW_FOCUSE, true, true)
                holder.onBindView(this, item as? PostEntity, mListener, mMeasuredWidth)
            }
            63 -> {
                (helper as ShortVideoHorizontalHolder).onBindView(mDataSquare?.videoList, mListener, listener2, true)
            }
            64 -> {
                (helper as FeedVideoHolder).onBindView(this, item, mListener)
            }
            9 -> {
                val holder = helper as ThreeImagesPostHolder
                holder.setShowFlag(isShowLevel, PostHeaderLayout.ShowType.TYPE_SHOW_FOCUSE, true, true)
                holder.onBindView(this, item as? PostEntity, mListener, mMeasuredWidth)
            }
            else -> super.onBindView(helper, item)
        }
    }
}
