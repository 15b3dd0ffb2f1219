/*
 * Builds the followed-users feed for a RecyclerView. The rows mix the server's feed entities with
 * synthetic rows for the header, the push-user title, the push-user list and a message notice.
 * setData rebuilds the whole list from a FocusListResp and the current login state, addMore
 * appends a page, and refreshNews adds or removes the message row in place. Row type is decided by
 * itemType: onCreateDefViewHolder picks the holder, convert binds it, and any unknown type falls
 * back to the base adapter.
 */
package com.dorrorel.activity.ui.bbs.focus

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.ui.bbs.focus.holder.FocusHeaderHolder
import com.dorrorel.activity.ui.bbs.focus.holder.FocusNewsHolder
import com.dorrorel.activity.ui.bbs.focus.holder.FocusPushUserHolder
import com.dorrorel.activity.ui.bbs.focus.holder.FocusTitleHolder
import com.dorrorel.activity.ui.bbs.square.pagefragment.BaseFeedAdapter
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.FocusListResp
import com.dorrorel.data.model.PostEntity
import com.dorrorel.holder.FeedVideoHolder
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.postholder.BigImagePostHolder
import com.dorrorel.holder.postholder.ImagesPostHolder
import com.dorrorel.holder.postholder.NoImagePostHolder
import com.dorrorel.holder.postholder.SingleImagePostHolder
import com.dorrorel.holder.postholder.VideoPostHolder
import com.dorrorel.holder.view.PostHeaderLayout
import com.dorrorel.lib.media.utils.Utils

/**
 * des: 关注列表
 */
class FocusAdapter(val listener: BaseFeedListener<BaseFeedEntity>, data: MutableList<out BaseFeedEntity>?) :
        BaseFeedAdapter<BaseFeedEntity>(listener, data) {

    /**
     * Holds the latest value given to refreshNews. setData reads it to decide whether to insert
     * the message row, and the message holder receives it on bind.
     */
    private var mNewsCount: Int = 0
    /**
     * Available width for post holders, in pixels. It is 0 until the first convert computes it,
     * and it is then reused for every bind.
     */
    private var mMeasuredWidth: Int = 0
    /**
     * The last response passed to setData. convert reads pushUser and focusMapImageUrl from it for
     * the push-user and header rows.
     */
    private var mDataFocus: FocusListResp? = null

    /**
     * The adapter keeps one instance of each synthetic row. The number is the itemType that
     * selects the holder, and refreshNews uses contains on newsObj to tell whether the message row
     * is shown.
     */
    private val newsObj = BaseFeedEntity(18)
    private val headerLoginObj = BaseFeedEntity(21)
    private val headerNoLoginObj = BaseFeedEntity(22)
    //推荐用户标题
    private val pushUserTitleObj = BaseFeedEntity(20)
    /**
     * Indexes 1 and 2 are valid only because setData inserts a header at index 0 just before these
     * rows.
     */
    private val pushUserTitlePosition = 1
    //推荐用户
    private val pushUserObj = BaseFeedEntity(19)
    private val pushUserPosition = 2

    /**
     * The message row is always inserted at index 0, ahead of whatever else is there. refreshNews
     * removes by this index, so it relies on that row still being first.
     */
    private var newsPosition: Int = 0

    private var headerPosition = 0

    fun setData(data: FocusListResp) {
        mData.clear()
        mDataFocus = data
        val checkLogin = LoginUtil.getInstance(sGetApplicationContext()).checkLogin()
        if (checkLogin) {
            // Example: logged in, empty list, push users present, mNewsCount 3. The header goes to
            // 0, the title to 1 and the push users to 2, then the message row at 0 pushes them
            // down, giving message, header, title, push users.
            if (data.list == null || data.list!!.isEmpty()) {
                mData.add(headerPosition, headerLoginObj)
                //添加推荐关注
                if (data.pushUser != null && !data.pushUser!!.isEmpty()) {
                    mData.add(pushUserTitlePosition, pushUserTitleObj)
                    mData.add(pushUserPosition, pushUserObj)
                }
            } else {
                // When posts exist, no header or push-user rows are added.
                data.list?.let { mData.addAll(it) }
            }

            if (mNewsCount > 0) {
                mData.add(newsPosition, newsObj)
            }
        } else {
            // The logged-out branch never inserts the message row, even when mNewsCount is above
            // 0.
            mData.add(headerPosition, headerNoLoginObj)
            //添加推荐关注
            if (data.pushUser != null && !data.pushUser!!.isEmpty()) {
                mData.add(pushUserTitlePosition, pushUserTitleObj)
                mData.add(pushUserPosition, pushUserObj)
            }
        }
        notifyDataSetChanged()
    }

    fun addMore(data: FocusListResp) {
        // A null list leaves the adapter unchanged. With 20 rows and 10 new ones, the insert is
        // reported at 20 for 10 items.
        data.list?.let {
            val size = mData.size
            mData.addAll(it)
            notifyItemRangeInserted(size, it.size)
        }
    }

    /**
     * 刷新消息数量
     */
    fun refreshNews(newsCount: Int) {
        mNewsCount = newsCount
        if (newsCount > 0) {
            mData?.let {
                // Only the first appearance notifies the listener, with code 26 and null
                // arguments. Later positive counts just rebind the row at index 0.
                if (!it.contains(newsObj)) {
                    it.add(newsPosition, newsObj)
                    notifyItemInserted(newsPosition)
                    listener.onItemInnerClick(26, null, null, null)
                } else {
                    notifyItemChanged(newsPosition)
                }
            }
        } else {
            mData?.let {
                if (it.contains(newsObj)) {
                    // Removes by index, not by object, assuming the message row sits at
                    // newsPosition.
                    it.removeAt(newsPosition)
                    notifyItemRemoved(newsPosition)
                }
            }
        }
    }

    /**
     * Types 21 and 22 share FocusHeaderHolder and differ only in the flag passed in convert.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            64 ->
                FeedVideoHolder(parent)

            13 ->
                VideoPostHolder(parent)

            14 ->
                NoImagePostHolder(parent)

            15 ->
                SingleImagePostHolder(parent)

            16 ->
                ImagesPostHolder(parent)

            17 ->
                BigImagePostHolder(parent)

            18 ->
                //关闭提示消息
                FocusNewsHolder(parent)

            19 ->
                //推荐用户
                FocusPushUserHolder(parent)

            20 ->
                //推荐顶部title
                FocusTitleHolder(parent)

            21,
            22 ->
                //头部样式
                FocusHeaderHolder(parent)

            else -> super.onCreateDefViewHolder(parent, viewType)
        }
    }

    override fun convert(helper: BaseViewHolder?, item: BaseFeedEntity?) {
        if (item == null) return
        // If 24.dp2px() yields 72 on a 1080 px wide screen, posts are laid out at 1008 px.
        if (mMeasuredWidth == 0) {
            mMeasuredWidth = (Utils.getScreenWidth(mContext) - 24.dp2px())
        }
        when (item.itemType) {
            64 -> {
                (helper as FeedVideoHolder).onBindView(this, item, mListener)
            }
            13 -> {
                (helper as VideoPostHolder).apply {
                    setShowFlag(true, PostHeaderLayout.ShowType.TYPE_SHOW_NONE, true, true)
                }.onBindView(this, item as? PostEntity, mListener, mMeasuredWidth)
            }
            14 -> {
                (helper as NoImagePostHolder).apply {
                    setShowFlag(true, PostHeaderLayout.ShowType.TYPE_SHOW_NONE, true, true)
                }.onBindView(this, item as? PostEntity, mListener, mMeasuredWidth)
            }
            15 -> {
                (helper as SingleImagePostHolder).apply {
                    setShowFlag(true, PostHeaderLayout.ShowType.TYPE_SHOW_NONE, true, true)
                }.onBindView(this, item as? PostEntity, mListener, mMeasuredWidth)
            }
            16 -> {
                (helper as ImagesPostHolder).apply {
                    setShowFlag(true, PostHeaderLayout.ShowType.TYPE_SHOW_NONE, true, true)
                }.onBindView(this, item as? PostEntity, mListener, mMeasuredWidth)
            }
            17 -> {
                (helper as BigImagePostHolder).apply {
                    setShowFlag(true, PostHeaderLayout.ShowType.TYPE_SHOW_NONE, true, true)
                }.onBindView(this, item as? PostEntity, mListener, mMeasuredWidth)
            }
            18 -> {
                (helper as FocusNewsHolder).onBindView(this, item, mListener, mNewsCount)
            }

            19 -> {
                (helper as FocusPushUserHolder).onBindView(this, item, mListener, mDataFocus?.pushUser)
            }

            // The title row has no data to bind.
            20 -> {
            }

            21 -> {
                //背景图
                (helper as FocusHeaderHolder).onBindView(this, item, mListener, false, mDataFocus?.focusMapImageUrl)
            }

            22 -> {
                (helper as FocusHeaderHolder).onBindView(this, item, mListener, true, mDataFocus?.focusMapImageUrl)
            }

            else -> super.onBindView(helper, item)
        }
    }
}
