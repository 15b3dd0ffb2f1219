/*
 * Feeds a RecyclerView with one flat list that mixes posts, pinned posts, ads and marker strings
 * that stand for special rows. Those special rows are a sub-forum grid, a collapse tip, divider
 * lines, a short video strip and a recommended-user block. refreshData rebuilds that list in a
 * fixed order and redraws everything, addMore appends later pages, and isOpen expands or collapses
 * the pinned posts beyond the first two with range notifications. getViewType maps each entry to a
 * view type and onCreateViewHolder picks the holder. onBindViewHolder then feeds that holder
 * either the entry itself or the side list (mIrUserList, subForumList, mShortVideoList) that a
 * marker stands for.
 */
package com.dorrorel.activity.ui.discovery.newpostlist.newpostlistpage.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.ui.cars.seriesforum.adapter.SeriesSubForumHolder
import com.dorrorel.activity.ui.cars.seriesforum.adapter.SeriesTopPostHolder
import com.dorrorel.activity.ui.cars.seriesforum.adapter.TopPostOpenTipHolder
import com.dorrorel.activity.ui.discovery.newpostlist.newpostlistpage.holder.NewPostRecommendUserHolder
import com.dorrorel.activity.ui.discovery.newpostlist.newpostlistpage.holder.NewPostRecommendUserItemHolder
import com.dorrorel.activity.ui.discovery.viewholder.Line10dpHolder
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.core.utils.ExposureTools
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.PostAds
import com.dorrorel.data.entity.PostIrUserEntity
import com.dorrorel.data.entity.ShortVideoEntity
import com.dorrorel.data.entity.SubForum
import com.dorrorel.data.model.PostEntity
import com.dorrorel.holder.AdBigImageHolder
import com.dorrorel.holder.AdSingleImageHolder
import com.dorrorel.holder.AdThreeImagesHolder
import com.dorrorel.holder.AdXtvHolder
import com.dorrorel.holder.ForumShortVideoHorizontalHolder
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.postholder.BigImagePostHolder
import com.dorrorel.holder.postholder.ImagesPostHolder
import com.dorrorel.holder.postholder.NoImagePostHolder
import com.dorrorel.holder.postholder.SingleImagePostHolder
import com.dorrorel.holder.postholder.ThreeImagesPostHolder
import com.dorrorel.holder.postholder.VideoPostHolder
import com.dorrorel.holder.view.PostHeaderLayout
import com.dorrorel.lib.media.utils.Utils
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter

/**
 * Overrides the getCount, getItem, getViewType and onBindViewHolder hooks of SmartRecyclerAdapter.
 * The no-arg constructor leaves data and the side lists null, and the secondary constructor
 * allocates them before its first refreshData.
 */
class NewPostListPagerAdapter() : SmartRecyclerAdapter<Any?, RecyclerView.ViewHolder?>() {
    /**
     * Width handed to every post holder. It is computed on the first bind as the screen width
     * minus 24dp and then reused.
     */
    private var mMeasuredWidth = 0
    private var mCommonListener: BaseFeedListener<BaseFeedEntity>? = null
    private var mListener2: ForumShortVideoHorizontalHolder.SVideoClickListener? = null
    /**
     * The adapter's own view types, numbered 1 to 6. Feed items report their own types through
     * getItemType, and onCreateViewHolder maps 9, 13 to 17 and -1 to -4 for those, so the two
     * ranges do not overlap.
     */
    private val VIEW_RECOMMEND_USER = 1
    private val VIEW_TYPE_TOP_POST = VIEW_RECOMMEND_USER + 1
    private val VIEW_TYPE_SUB_FORUM = VIEW_TYPE_TOP_POST + 1
    private val VIEW_TYPE_OPEN_TIP = VIEW_TYPE_SUB_FORUM + 1
    private val VIEW_TYPE_LINE = VIEW_TYPE_OPEN_TIP + 1
    private val VIEW_TYPE_SHORT_VIDEO = VIEW_TYPE_LINE + 1

    /**
     * Plain posts of the current list. refreshData clears it and addMore appends to it, but row
     * layout is taken from data, not from here.
     */
    private val posts = ArrayList<PostEntity>()
    private var mShortVideoList = ArrayList<ShortVideoEntity>()
    /**
     * The rows the adapter renders, in display order: entities and marker strings side by side.
     */
    var data: ArrayList<Any>? = null
    private var mIrUserList: ArrayList<PostIrUserEntity>? = null
    private var mAds: BaseFeedEntity? = null
    /**
     * All pinned posts, led by the pinned ad when one is given. While collapsed, only the first
     * TOP_LIST_SHOW_WHEN_CLOSED of them are also in data.
     */
    private var mTopList: ArrayList<PostEntity>? = null
    private var subForumList: ArrayList<SubForum>? = null
    private var fm: FragmentManager? = null
    /**
     * Expanded state of the pinned section, passed to the tip row when it is bound.
     */
    private var isOpen = false
    private val TOP_LIST_SHOW_WHEN_CLOSED = 2

    /**
     * Marker strings are stored in data in place of a row model. getViewType and removeIrUser
     * recognise these rows by comparing toString with them.
     */
    val POSITION_SHORTVIDEO_OBJ = "short_video_obj"

    /**
     * Index in data where the short video marker is inserted, but only if data is already longer
     * than that.
     */
    val SHORT_VIDEO_POSITION = 6
    /**
     * Offset added after the header rows to place the recommended-user marker.
     */
    val IR_USER_POSTION = 7
    val POSITION_SUB_FORUM_TEXT = "subForum"

    val POSITION_OPEN_TIP = "openTip"

    val POSITION_TYPE_LINE = "typeLine"

    /**
     * Number of pinned posts shown while collapsed. It is also the index at which the hidden
     * pinned posts are reinserted on expand.
     */
    private var topSizeWhenClosed = 0

    /**
     * Allocates the working lists because refreshData dereferences them with !!. The PostAds set
     * here is reset to null by refreshData.
     */
    constructor(context: Context, data: List<PostEntity>?, irUserList: List<PostIrUserEntity>?, toAds: PostEntity?, topList: List<PostEntity>?, subForumList: List<SubForum>?, shortVideoList: List<ShortVideoEntity>?, fm: FragmentManager) : this() {
        this.data = ArrayList()
        mIrUserList = ArrayList()
        mAds = PostAds()
        mTopList = ArrayList()
        this.subForumList = ArrayList()
        this.fm = fm
        refreshData(context, data, irUserList, toAds, topList, subForumList, shortVideoList, fm)
    }

    /**
     * Returns the live backing list rather than a copy, so changes made through it bypass the
     * notify calls.
     */
    fun getData(): List<Any> {
        return data!!
    }

    /**
     * Extra callbacks beyond item clicks. onBindViewHolder casts getItemClickListener to this type
     * for the recommended-user, sub-forum, pinned-post and tip holders.
     */
    interface OnPostListPageItemClickListener<T> : OnItemClickListener<T> {
        fun onRecommendRefreshClickListener()
        fun onOpenUserHomePage(post: PostEntity?)
        fun onOpenUserHomePage(uid: String?, uName: String?)
        fun onFollowClick(holder: NewPostRecommendUserItemHolder, uid: Long, rv: RecyclerView, position: Int)
        fun onTopPostOpenTip(isOpen: Boolean)
    }

    /**
     * Reports an exposure only for rows whose item is a post, keyed by the post id and the row's
     * view type.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder.adapterPosition < getCount()) {
            if (data?.get(holder.adapterPosition) is PostEntity?) {
                ExposureTools.getInstance().onAttachWindow(holder, (data?.get(holder.adapterPosition) as PostEntity).id, getItemViewType(holder.adapterPosition))
            }
        }
    }

    /**
     * Rebuilds data in this order: pinned posts, optional tip, line, sub-forum row and line,
     * posts, then the short video marker at index 6 and the recommended-user marker. For example,
     * five pinned posts plus sub-forums give six header rows (two pinned, tip, line, sub-forum,
     * line), so the user marker lands at index 13. The pinned section is always rebuilt in its
     * collapsed form.
     */
    fun refreshData(context: Context, listData: List<PostEntity>?, irUserList: List<PostIrUserEntity>?, toAds: PostEntity?, topList: List<PostEntity>?, subForumList: List<SubForum>?, shortVideoList: List<ShortVideoEntity>?, fm: FragmentManager) {
        posts.clear()
        data!!.clear()
        mAds = null
        mTopList!!.clear()
        this.subForumList!!.clear()

        // The pinned ad is marked as top so that getViewType renders it with the pinned-post
        // holder, and it always comes first in mTopList.
        if (toAds != null) {
            toAds.setTop(true)
            mTopList!!.add(toAds)
        }

        if (topList != null && !topList.isEmpty()) {
            mTopList!!.addAll(setTopPostType(topList))
            val size: Int
            // With three pinned entries, data gets two of them, topSizeWhenClosed becomes 2 and
            // the tip row is added. With two entries, both are shown and no tip is added.
            if (mTopList!!.size > TOP_LIST_SHOW_WHEN_CLOSED) {
                //只显示两条置顶帖
                data!!.addAll(mTopList!!.subList(0, TOP_LIST_SHOW_WHEN_CLOSED))
                size = TOP_LIST_SHOW_WHEN_CLOSED
            } else {
                data!!.addAll(mTopList!!)
                size = mTopList!!.size
            }
            topSizeWhenClosed = size
            if (mTopList!!.size > TOP_LIST_SHOW_WHEN_CLOSED)
            //先加收起按钮
                data!!.add(POSITION_OPEN_TIP)
            data!!.add(POSITION_TYPE_LINE)
        } else if (!mTopList!!.isEmpty()) {
            data!!.addAll(mTopList!!)
            data!!.add(POSITION_TYPE_LINE)
        }

        //subForum，但是加下线条
        if (subForumList != null && !subForumList.isEmpty()) {
            this.subForumList!!.addAll(subForumList)
            data!!.add(POSITION_SUB_FORUM_TEXT)
            data!!.add(POSITION_TYPE_LINE)
        }
        /**
         * 推荐用户
         *
         */
        val insertUserPosition = getInsertUserPosition(data!!.size)
        /**
         * 普通帖子
         *
         */
        if (listData != null && !listData.isEmpty()) {
            posts.addAll(listData)
            data!!.addAll(posts)
        }
        //填充短视频
        if (shortVideoList != null && !shortVideoList.isEmpty()) {
            mShortVideoList.clear()
            mShortVideoList.addAll(shortVideoList)
            // Requires more than six rows. Otherwise mShortVideoList is still filled but no row
            // shows it.
            if (data!!.size > SHORT_VIDEO_POSITION) {
                data!!.add(SHORT_VIDEO_POSITION, POSITION_SHORTVIDEO_OBJ)
            }
        }
        //填充推荐用户
        if (mIrUserList != null) {
            mIrUserList!!.clear()
            // Requires at least four users (more than RECOMMEND_USER_COUNT_MINIMUM) and enough
            // rows to reach the insert position. Otherwise mIrUserList stays empty after the
            // clear.
            if (irUserList != null && irUserList.size > RECOMMEND_USER_COUNT_MINIMUM) {
                if (data!!.size > insertUserPosition) {
                    mIrUserList!!.addAll(irUserList)
                    data!!.add(insertUserPosition, POSITION_RECOMMEND_TEXT)
                }
            }
        }

        notifyDataSetChanged()
    }

    /**
     * Marks each entity as top in place and returns the same list, so the caller's own objects are
     * changed.
     */
    private fun setTopPostType(topList: List<PostEntity>): Collection<PostEntity> {
        for (item in topList) {
            item.setTop(true)
        }
        return topList
    }

    /**
     * With no header rows the marker goes at 7, and with four header rows it goes at 11. Both
     * branches give topSize plus 7 for any non-negative size.
     */
    private fun getInsertUserPosition(topSize: Int): Int {
        return if (topSize > 0) topSize + IR_USER_POSTION else IR_USER_POSTION
    }

    /**
     * Appends after every existing row, markers included, and notifies only the new range, which
     * starts at the old count.
     */
    fun addMore(data: List<PostEntity>) {
        val positionStart = getCount()
        this.data?.addAll(data)
        posts.addAll(data)
        notifyItemRangeInserted(positionStart, data.size)
    }

    override fun getItem(position: Int): Any {
        return data!![position]
    }

    override fun getCount(): Int {
        return if (data != null) data!!.size else 0
    }

    /**
     * Replaces the contents of an existing mIrUserList in place without notifying, so the
     * recommended row keeps showing its old views until it is rebound.
     */
    fun setIrUserList(irUserList: List<PostIrUserEntity>) {
        if (mIrUserList == null) {
            mIrUserList = ArrayList()
        } else {
            mIrUserList!!.clear()
            mIrUserList!!.addAll(irUserList)
        }
    }

    val irUserList: List<PostIrUserEntity>
        get() = mIrUserList!!

    /**
     * The marker checks run before the final cast, so any other item must be a BaseFeedEntity.
     * Pinned posts take the pinned type regardless of their own item type.
     */
    override fun getViewType(position: Int): Int {
        val item = getItem(position)

        return if (item.toString() == POSITION_SUB_FORUM_TEXT) {
            VIEW_TYPE_SUB_FORUM
        } else if (item is PostEntity && item.isTop) {
            VIEW_TYPE_TOP_POST
        } else if (item.toString() == POSITION_OPEN_TIP) {
            VIEW_TYPE_OPEN_TIP
        } else if (item.toString() == POSITION_TYPE_LINE) {
            VIEW_TYPE_LINE
        } else if (item.toString() == POSITION_RECOMMEND_TEXT) {
            VIEW_RECOMMEND_USER
        } else if (item.toString() == POSITION_SHORTVIDEO_OBJ) {
            VIEW_TYPE_SHORT_VIDEO
        } else {
            (item as BaseFeedEntity).getItemType()
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Unknown types fall back to a divider line holder instead of failing.
        return when (viewType) {
            14 -> NoImagePostHolder(parent)
            9 -> ThreeImagesPostHolder(parent)
            17 -> BigImagePostHolder(parent)
            15 -> SingleImagePostHolder(parent)
            16 -> ImagesPostHolder(parent)
            13 -> VideoPostHolder(parent)
            VIEW_RECOMMEND_USER -> NewPostRecommendUserHolder(parent.context, parent)
            VIEW_TYPE_SUB_FORUM -> SeriesSubForumHolder(parent.context, parent)
            VIEW_TYPE_TOP_POST -> SeriesTopPostHolder(parent.context, parent)
            VIEW_TYPE_OPEN_TIP -> TopPostOpenTipHolder(parent)
            VIEW_TYPE_LINE -> Line10dpHolder(parent.context, parent)
            -1 -> AdBigImageHolder<BaseFeedEntity>(parent)
            -2 -> AdSingleImageHolder<BaseFeedEntity>(parent)
            -3 -> AdThreeImagesHolder<BaseFeedEntity>(parent)
            -4 -> AdXtvHolder<BaseFeedEntity>(parent)
            VIEW_TYPE_SHORT_VIDEO -> ForumShortVideoHorizontalHolder(parent)
            else -> Line10dpHolder(parent.context, parent)
        }
    }

    override fun onBindViewHolder(context: Context, holder: RecyclerView.ViewHolder?, position: Int) {
        val item = getItem(position)
        val baseFeedEntity: BaseFeedEntity? = if (item is BaseFeedEntity) item else null
        if (mMeasuredWidth == 0) mMeasuredWidth = Utils.getScreenWidth(context) - 24.dp2px()
        // Every post holder gets the same header flags and the shared width computed above.
        if (holder is NoImagePostHolder) {
            holder.setShowFlag(true, PostHeaderLayout.ShowType.TYPE_SHOW_FOCUSE, true, true)
            holder.onBindView(this, getItem(position) as PostEntity, mCommonListener, mMeasuredWidth)
        } else if (holder is BigImagePostHolder) {
            holder.setShowFlag(true, PostHeaderLayout.ShowType.TYPE_SHOW_FOCUSE, true, true)
            holder.onBindView(this, getItem(position) as PostEntity, mCommonListener, mMeasuredWidth)
        } else if (holder is SingleImagePostHolder) {
            holder.setShowFlag(true, PostHeaderLayout.ShowType.TYPE_SHOW_FOCUSE, true, true)
            holder.onBindView(this@NewPostListPagerAdapter, getItem(position) as PostEntity, mCommonListener, mMeasuredWidth)
        } else if (holder is ImagesPostHolder) {
            holder.setShowFlag(true, PostHeaderLayout.ShowType.TYPE_SHOW_FOCUSE, true, true)
            holder.onBindView(this@NewPostListPagerAdapter, getItem(position) as PostEntity, mCommonListener, mMeasuredWidth)
        } else if (holder is ThreeImagesPostHolder) {
            holder.setShowFlag(true, PostHeaderLayout.ShowType.TYPE_SHOW_FOCUSE, true, true)
            holder.onBindView(this, getItem(position) as PostEntity, mCommonListener, mMeasuredWidth)
        } else if (holder is VideoPostHolder) {
            holder.setShowFlag(true, PostHeaderLayout.ShowType.TYPE_SHOW_FOCUSE, true, true)
            holder.onBindView(this, getItem(position) as PostEntity, mCommonListener, mMeasuredWidth)
        } else if (holder is NewPostRecommendUserHolder) {
            // These rows read the adapter's side lists rather than the item at the position. The
            // exception is pinned posts, which are bound with their own item.
            holder.setListener(getItemClickListener() as OnPostListPageItemClickListener<Any?>)
            holder.onBindView(holder.itemView.context, mIrUserList)
        } else if (holder is SeriesSubForumHolder) {
            holder.setListener(getItemClickListener() as OnPostListPageItemClickListener<Any?>)
            // The sub-forum list is regrouped into pairs on every bind.
            val list = converSubForumInfo(subForumList)
            holder.onBindView(holder.itemView.context, list, fm)
        } else if (holder is SeriesTopPostHolder) {
            holder.setListener(getItemClickListener() as OnPostListPageItemClickListener<Any?>)
            holder.onBindView(holder.itemView.context, getItem(position) as PostEntity)
        } else if (holder is TopPostOpenTipHolder) {
            holder.setListener(getItemClickListener() as OnPostListPageItemClickListener<Any?>)
            holder.onBindView(holder.itemView.context, isOpen)
        } else if (holder is Line10dpHolder) {
            val build = Line10dpHolder.Builder(false, false)
            holder.onBindView(holder.itemView.context, build)
        } else if (holder is ForumShortVideoHorizontalHolder) {
            // The short video strip gets the whole short video list and both click listeners.
            holder.onBindView(mShortVideoList, mCommonListener, mListener2, false)
        } else if (baseFeedEntity != null && baseFeedEntity.getItemType() == -1) {
            (holder as AdBigImageHolder<BaseFeedEntity>).onBindView(this@NewPostListPagerAdapter, baseFeedEntity, mCommonListener)
        } else if (baseFeedEntity != null && baseFeedEntity.getItemType() == -2) {
            (holder as AdSingleImageHolder<BaseFeedEntity>).onBindView(this@NewPostListPagerAdapter, baseFeedEntity, mCommonListener)
        } else if (baseFeedEntity != null && baseFeedEntity.getItemType() == -3) {
            (holder as AdThreeImagesHolder<BaseFeedEntity>).onBindView(this@NewPostListPagerAdapter, baseFeedEntity, mCommonListener)
        } else if (baseFeedEntity != null && baseFeedEntity.getItemType() == -4) {
            (holder as AdXtvHolder<BaseFeedEntity>).onBindView(this@NewPostListPagerAdapter, baseFeedEntity, mCommonListener)
        }
    }

    /**
     * This method and the two below walk mIrUserList and update every user with the given id. None
     * of them notifies, so the caller must refresh the affected row.
     */
    fun restoreLoadingStatus(userId: Long) {
        for (item in mIrUserList!!) {
            if (item.uid == userId) item.isLoading = false
        }
    }

    fun setLoadingStatus(userId: Long) {
        for (item in mIrUserList!!) {
            if (item.uid == userId) item.isLoading = true
        }
    }

    fun updateFollowStatus(userId: Long, state: Int) {
        for (item in mIrUserList!!) {
            if (item.uid == userId) item.followStatus = state
        }
    }

    /**
     * Removes every row holding the recommendation marker and leaves mIrUserList untouched, then
     * redraws all rows.
     */
    fun removeIrUser() {
        val iterator = data!!.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next().toString()
            if (POSITION_RECOMMEND_TEXT == next) {
                iterator.remove()
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Splits the list into rows of two in order: five entries give more 2 and less 1, so the rows
     * are [0,1], [2,3] and [4]. Returns null for a null or empty list.
     */
    fun converSubForumInfo(subForumList: List<SubForum>?): List<List<SubForum>>? {
        if (subForumList == null || subForumList.isEmpty()) return null
        val dataList = ArrayList<List<SubForum>>()
        val less = subForumList.size % 2
        val more = subForumList.size / 2
        for (i in 0 until more) {
            val list = ArrayList<SubForum>(subForumList.subList(i * 2, (i + 1) * 2))
            dataList.add(list)
        }
        if (less > 0) {
            val sublist = ArrayList<SubForum>(subForumList.subList(more * 2, more * 2 + less))
            dataList.add(sublist)
        }
        return dataList
    }

    /**
     * The state is set before the list changes, so the tip row redrawn by notifyItemChanged shows
     * the new state.
     */
    fun isOpen(open: Boolean) {
        isOpen = open
        if (isOpen) openTopList() else closeTopList()
    }

    /**
     * Removes pinned posts from index two onward by equality and notifies that range starting at
     * topSizeWhenClosed. The tip, which now sits at index 2, and the last shown pinned post are
     * then redrawn.
     */
    private fun closeTopList() {
        if (mTopList!!.size > TOP_LIST_SHOW_WHEN_CLOSED) {
            val closeList: List<PostEntity> = mTopList!!.subList(TOP_LIST_SHOW_WHEN_CLOSED, mTopList!!.size)
            data!!.removeAll(closeList)
            notifyItemRangeRemoved(topSizeWhenClosed, closeList.size)
            if (topSizeWhenClosed > 0) {
                notifyItemChanged(topSizeWhenClosed - 1)
            }
        }
        notifyItemChanged(TOP_LIST_SHOW_WHEN_CLOSED)
    }

    /**
     * Reinserts the hidden pinned posts after the shown ones. With five pinned posts, three go in
     * at index 2 and the tip moves to index 5, which equals mTopList.size.
     */
    private fun openTopList() {
        if (mTopList!!.size > TOP_LIST_SHOW_WHEN_CLOSED) {
            val closeList: List<PostEntity> = mTopList!!.subList(TOP_LIST_SHOW_WHEN_CLOSED, mTopList!!.size)
            data!!.addAll(topSizeWhenClosed, closeList)
            notifyItemRangeInserted(topSizeWhenClosed, closeList.size)
        }
        notifyItemChanged(mTopList!!.size)
        if (topSizeWhenClosed > 0) {
            notifyItemChanged(topSizeWhenClosed - 1)
        }
    }

    fun setCommonClickListener(listener: BaseFeedListener<BaseFeedEntity>) {
        mCommonListener = listener
    }

    fun setShortVideoClick2(l2: ForumShortVideoHorizontalHolder.SVideoClickListener?) {
        mListener2 = l2
    }

    companion object {
        /**
         * refreshData shows the user row only when more users than this are given.
         */
        val RECOMMEND_USER_COUNT_MINIMUM = 3 //最少个数
        val POSITION_RECOMMEND_TEXT = "iruser"
    }
}
