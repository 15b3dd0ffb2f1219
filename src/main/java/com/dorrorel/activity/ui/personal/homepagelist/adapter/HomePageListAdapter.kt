/*
 * Shows a list of BaseFeedEntity rows, turning each numeric view type into a person holder and
 * binding it with the shared listener. refreshData copies the feed into mData and can put a single
 * placeholder of type 12 at a fixed index, so that a recommended-user block appears inside the
 * feed. The users for that block are kept in mRecommendUser, which is both handed to
 * DynamicPushUserPostHolder on bind and read or changed by isFollow and updateFollowStatus. The
 * isShowMore flag and a show type computed from each entity's class are pushed into most holders
 * just before they bind.
 */
package com.dorrorel.activity.ui.personal.homepagelist.adapter

import android.view.ViewGroup

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.ui.user.homepage.dynamicholder.DynamicPushUserPostHolder
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.XbbItemInfo
import com.dorrorel.data.entity.XbbPushUserInfo
import com.dorrorel.data.model.SelfMediaEntity
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.personholder.PersonBigImagePostHolder
import com.dorrorel.holder.personholder.PersonDeleteHolder
import com.dorrorel.holder.personholder.PersonDynamicArticleHolder
import com.dorrorel.holder.personholder.PersonDynamicXAttitudeHolder
import com.dorrorel.holder.personholder.PersonFeedVideoHolder
import com.dorrorel.holder.personholder.PersonImagesPostHolder
import com.dorrorel.holder.personholder.PersonNoImagePostHolder
import com.dorrorel.holder.personholder.PersonSelfMediaSingleImageHolder
import com.dorrorel.holder.personholder.PersonSelfMediaThreeImageHolder
import com.dorrorel.holder.personholder.PersonSingleImagePostHolder
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

class HomePageListAdapter(
    private val listener: BaseFeedListener<BaseFeedEntity>,
    data: List<BaseFeedEntity>?
) : LoadMoreAdapter<BaseFeedEntity, BaseViewHolder>(data) {
    /**
     * A single instance is reused on every refresh, and because refreshData clears mData first,
     * one refresh adds it at most once; it is built with 12, the number mapped to
     * DynamicPushUserPostHolder below.
     */
    private val pushUserObj = BaseFeedEntity(12)
    /**
     * The insert index is checked against mData.size after the new feed is copied in, so the feed
     * needs at least five entries before a placeholder is added.
     */
    private val pushUserPosition = 4 //相关推荐位置,第5个
    /**
     * The same list object is passed to the type-12 holder on every bind, so changes made by
     * updateFollowStatus reach it when that row is bound again.
     */
    private var mRecommendUser = arrayListOf<XbbPushUserInfo>()

    /**
     * Starts true and is copied into each content holder during convert, not stored per row.
     */
    private var isShowMore: Boolean = true

    /**
     * Nothing is notified here, so rows already on screen keep the old value until they are bound
     * again.
     */
    fun setShowMore(showMore: Boolean) {
        this.isShowMore = showMore
    }


    /**
     * With 6 items and a non-empty pushUsers list, the placeholder lands at index 4, giving 7
     * rows. With exactly 4 items, none is inserted. pushUsers replaces mRecommendUser.
     */
    fun refreshData(data: List<BaseFeedEntity>, pushUsers: List<XbbPushUserInfo>?) {
        mData.clear()
        mData.addAll(data)
        mRecommendUser.clear()
        // A null pushUsers leaves the list empty rather than keeping the previous users.
        pushUsers?.let { mRecommendUser.addAll(it) }
        // Both conditions must hold: a null or empty user list, or a feed of four entries or
        // fewer, skips the insert.
        if (!pushUsers.isNullOrEmpty() && mData.size > pushUserPosition) {
            mData.add(pushUserPosition, pushUserObj)
        }
        // A full rebind is used because the placeholder shifts every later position by one.
        notifyDataSetChanged()
    }

    /**
     * Replaces only the feed: no placeholder is inserted and mRecommendUser keeps whatever the
     * last two-argument refresh stored.
     */
    fun refreshData(data: List<BaseFeedEntity>) {
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }

    fun deleteItem(position: Int?) {
        if (position == null) return
        // When position is past the end nothing is removed, but a notification is still sent
        // below.
        if (mData.isNotEmpty() && mData.size > position) {
            mData.removeAt(position)
        }
        try {
            // The range runs from position to the end of the list as it is after removal, e.g. 10
            // rows with position 3 removed leave 9, giving a range of start 3 and count 6; if this
            // call throws, the whole list is rebound instead.
            notifyItemRangeRemoved(position, mData.size - position)
        } catch (e: Exception) {
            notifyDataSetChanged()
        }
    }

    /**
     * Checks every stored user rather than stopping at the first hit, so with duplicate uids the
     * result is true if any one of them has follow 1 or 3; an unknown uid gives false.
     */
    fun isFollow(userId: Int): Boolean {
        var isFollow = false
        mRecommendUser.forEach {
            if (it.uid == userId && (it.follow == 1 || it.follow == 3)) {
                isFollow = true
            }
        }
        return isFollow
    }

    /**
     * Sets follow on every entry with that uid and leaves the list alone for an unknown uid; no
     * rebind is requested, so the screen changes only on the next bind.
     */
    fun updateFollowStatus(userId: Int, state: Int) {
        mRecommendUser.forEach {
            if (it.uid == userId) {
                it.follow = state
            }
        }
    }


    /**
     * Several view types share a holder class: 13, 23, 28, 29, 34 and 40 all build
     * PersonFeedVideoHolder, and 14/30, 15/31, 16/32 and 17/33 pair up the same way.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            /* 不带图,只有文字 */
            14 -> PersonNoImagePostHolder(parent)
            /*单图*/
            15 -> PersonSingleImagePostHolder(parent)
            /*多图*/
            16 -> PersonImagesPostHolder(parent)
            /*大图*/
            17 -> PersonBigImagePostHolder(parent)
            /*视频贴*/
            13 -> PersonFeedVideoHolder(parent)

            /*文章*/
            26 -> PersonDynamicArticleHolder(parent)
            23 -> PersonFeedVideoHolder(parent)


            30 -> PersonNoImagePostHolder(parent)
            31 -> PersonSingleImagePostHolder(parent)
            32 -> PersonImagesPostHolder(parent)
            33 -> PersonBigImagePostHolder(parent)
            34 -> PersonFeedVideoHolder(parent)

            28 -> PersonFeedVideoHolder(parent)
            29 -> PersonFeedVideoHolder(parent)


            27 -> PersonDynamicXAttitudeHolder(parent)

            40 -> PersonFeedVideoHolder(parent)
            /*自媒体 多图*/
            25 -> PersonSelfMediaThreeImageHolder(parent)
            /*自媒体 单图*/
            24 -> PersonSelfMediaSingleImageHolder(parent)

            // The view type of the recommended-user placeholder inserted by refreshData.
            12 -> DynamicPushUserPostHolder(parent)


            // Types 41 and 42 both get the delete holder.
            41 -> PersonDeleteHolder(parent)
            42 -> PersonDeleteHolder(parent)

            else -> {
                // Any number not listed above falls back to EmptyHolder, which convert never
                // binds.
                EmptyHolder(parent)
            }
        }
    }

    /**
     * Dispatches on item.itemType; the as? casts mean that a holder of an unexpected class gets no
     * binding rather than a cast failure, and item types with no branch are left unbound.
     */
    override fun convert(helper: BaseViewHolder?, item: BaseFeedEntity) {
        when (item.itemType) {
            // The two setters run before onBindView, so the show type and show-more flag are
            // already set when the bind runs.
            14 -> {
                (helper as? PersonNoImagePostHolder)?.apply {
                    setShowType(getShowType(item))
                    setShowMore(isShowMore)
                    onBindView(this@HomePageListAdapter, item, listener)
                }
            }
            15 -> {
                (helper as? PersonSingleImagePostHolder)?.apply {
                    setShowType(getShowType(item))
                    setShowMore(isShowMore)
                    onBindView(this@HomePageListAdapter, item, listener)
                }
            }
            16 -> {
                (helper as? PersonImagesPostHolder)?.apply {
                    setShowType(getShowType(item))
                    setShowMore(isShowMore)
                    onBindView(this@HomePageListAdapter, item, listener)
                }
            }
            17 -> {
                (helper as? PersonBigImagePostHolder)?.apply {
                    setShowType(getShowType(item))
                    setShowMore(isShowMore)
                    onBindView(this@HomePageListAdapter, item, listener)
                }
            }

            /*视频贴*/
            13 -> {
                (helper as? PersonFeedVideoHolder)?.apply {
                    setShowType(getShowType(item))
                    setShowMore(isShowMore)
                    onBindView(this@HomePageListAdapter, item, listener)
                }
            }

            /*文章*/
            26 -> {
                (helper as? PersonDynamicArticleHolder)?.apply {
                    setShowType(getShowType(item))
                    setShowMore(isShowMore)
                    onBindView(this@HomePageListAdapter, item, listener)
                }
            }
            23 -> {
                (helper as? PersonFeedVideoHolder)?.apply {
                    setShowType(getShowType(item))
                    setShowMore(isShowMore)
                    onBindView(this@HomePageListAdapter, item, listener)
                }
            }
            30 -> {
                (helper as? PersonNoImagePostHolder)?.apply {
                    setShowType(getShowType(item))
                    setShowMore(isShowMore)
                    onBindView(this@HomePageListAdapter, item, listener)
                }
            }
            31 -> {
                (helper as? PersonSingleImagePostHolder)?.apply {
                    setShowType(getShowType(item))
                    setShowMore(isShowMore)
                    onBindView(this@HomePageListAdapter, item, listener)
                }
            }
            32 -> {
                (helper as? PersonImagesPostHolder)?.apply {
                    setShowType(getShowType(item))
                    setShowMore(isShowMore)
                    onBindView(this@HomePageListAdapter, item, listener)
                }
            }
            33 -> {
                (helper as? PersonBigImagePostHolder)?.apply {
                    setShowType(getShowType(item))
                    setShowMore(isShowMore)
                    onBindView(this@HomePageListAdapter, item, listener)
                }
            }
            /*视频贴*/
            34 -> {
                (helper as? PersonFeedVideoHolder)?.apply {
                    setShowType(getShowType(item))
                    setShowMore(isShowMore)
                    onBindView(this@HomePageListAdapter, item, listener)
                }
            }
            // Written as a bare expression instead of a block, but it binds in the same three
            // steps as the other content types.
            27 -> (helper as? PersonDynamicXAttitudeHolder)?.apply {
                setShowType(getShowType(item))
                setShowMore(isShowMore)
                onBindView(this@HomePageListAdapter, item, listener)
            }
            28 -> {
                (helper as? PersonFeedVideoHolder)?.apply {
                    setShowType(getShowType(item))
                    setShowMore(isShowMore)
                    onBindView(this@HomePageListAdapter, item, listener)
                }
            }
            29 -> {
                (helper as? PersonFeedVideoHolder)?.apply {
                    setShowType(getShowType(item))
                    setShowMore(isShowMore)
                    onBindView(this@HomePageListAdapter, item, listener)
                }
            }
            40 -> {
                (helper as? PersonFeedVideoHolder)?.apply {
                    setShowType(getShowType(item))
                    setShowMore(isShowMore)
                    onBindView(this@HomePageListAdapter, item, listener)
                }
            }
            25 -> {
                (helper as? PersonSelfMediaThreeImageHolder)?.apply {
                    setShowType(getShowType(item))
                    setShowMore(isShowMore)
                    // If the item is not a SelfMediaEntity, the safe cast turns it into null and
                    // that null is what reaches onBindView.
                    onBindView(this@HomePageListAdapter, item as? SelfMediaEntity, listener)
                }
            }
            24 -> {
                (helper as? PersonSelfMediaSingleImageHolder)?.apply {
                    setShowType(getShowType(item))
                    setShowMore(isShowMore)
                    onBindView(this@HomePageListAdapter, item, listener)
                }
            }
            // The entity itself is not used: null is passed as the item and the holder gets
            // mRecommendUser instead, with no show type or show-more flag set.
            12 -> (helper as? DynamicPushUserPostHolder)?.onBindView(
                    this@HomePageListAdapter, null, listener, mRecommendUser)

            // Delete rows get only onBindView, without a show type or the show-more flag.
            41 -> {
                (helper as? PersonDeleteHolder)?.apply {
                    onBindView(this@HomePageListAdapter, item, listener)
                }
            }
            42 -> {
                (helper as? PersonDeleteHolder)?.apply {
                    onBindView(this@HomePageListAdapter, item, listener)
                }
            }
        }
    }

    /**
     * Returns 2 for an XbbItemInfo and 1 for any other entity; the result depends only on the
     * runtime class, never on itemType.
     */
    private fun getShowType(data: BaseFeedEntity): Int =
            if (data is XbbItemInfo) 2 else 1
}
