/*
 * Shows an energy article feed in a RecyclerView, where each entity's itemType picks both its
 * layout and its view holder. setData replaces the list and addMore appends to it; both pass the
 * entities through handleFeedList and then setDataType before adding them to mData and the public
 * items list. onCreateDefViewHolder turns a view type into an ad, feed or banner holder, and
 * convert binds each holder by its class, handing it this adapter, the item and mListener.
 * setLifecycleOwner should be called before holders for types 106 to 108 are created, because
 * those holders receive mLifecycleOwner when they are built.
 */
package com.dorrorel.activity.ui.articles.energy.after

import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.articles.data.RecommendSeriesResponse
import com.dorrorel.activity.ui.bbs.square.pagefragment.BaseFeedAdapter
import com.dorrorel.core.utils.ExposureTools
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.Energy
import com.dorrorel.data.model.LiveEntity
import com.dorrorel.data.model.XAttitudeEntity
import com.dorrorel.holder.AdBigImageHolder
import com.dorrorel.holder.AdErasureHolder
import com.dorrorel.holder.AdMoveHolder
import com.dorrorel.holder.AdPicturesHolder
import com.dorrorel.holder.AdShadeHolder
import com.dorrorel.holder.AdSingleImageHolder
import com.dorrorel.holder.AdSkyLightHolder
import com.dorrorel.holder.AdThreeImagesHolder
import com.dorrorel.holder.AdXtvHolder
import com.dorrorel.holder.RecommendLiveHolder
import com.dorrorel.holder.XAttitudeHolder
import com.dorrorel.holder.feed.holder.FeedBigImageHolder
import com.dorrorel.holder.feed.holder.FeedImagesHolder
import com.dorrorel.holder.feed.holder.FeedMultiImageHolder
import com.dorrorel.holder.feed.holder.FeedNoImageHolder
import com.dorrorel.holder.feed.holder.FeedPictureMultiImageHolder
import com.dorrorel.holder.feed.holder.FeedShortVideoLandscapeHolder
import com.dorrorel.holder.feed.holder.FeedShortVideoPortraitHolder
import com.dorrorel.holder.feed.holder.FeedSingleImageHolder
import com.dorrorel.holder.feed.holder.FeedVideoHolder
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.utils.NewFeedConvertUtil

/**
 * data is passed to BaseFeedAdapter as the starting list and may be null.
 */
class ArticleNewEnergyListAfterAdapter(data: MutableList<out BaseFeedEntity>?, var mCommonListener: BaseFeedListener<BaseFeedEntity>) :
    BaseFeedAdapter<BaseFeedEntity>(mCommonListener, data) {
    /**
     * Public copy of the loaded entities, appended in the same order as mData by setData and
     * addMore.
     */
    val items = arrayListOf<BaseFeedEntity>()

    private var fragmentManager: FragmentManager? = null

    private var page = 0
    /**
     * Stays null until setLifecycleOwner is called, and is handed to the 106 to 108 ad holders as
     * it is at the moment they are created.
     */
    private var mLifecycleOwner: LifecycleOwner? = null
    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        mLifecycleOwner = lifecycleOwner
    }

    init {
        addItemType(1, R.layout.item_article_new_car_multi_parent)

        // Ad types 105 to 109 match the ad holders built in onCreateDefViewHolder, and types 106
        // to 108 share one layout.
        addItemType(105, R.layout.item_ad_sky_light)
        addItemType(106, R.layout.item_ad_move)
        addItemType(107, R.layout.item_ad_move)
        addItemType(108, R.layout.item_ad_move)
        addItemType(107, R.layout.item_ad_move)
        addItemType(109, R.layout.item_ad_pictures)
        // 广告信息流外层模板
        addItemType(101, R.layout.item_ad_big_image)
        addItemType(102, R.layout.item_ad_single_image)
        addItemType(103, R.layout.item_ad_three_images)
        addItemType(102, R.layout.item_ad_single_image)
        addItemType(104, R.layout.item_ad_xtv)

        // Feed types 1 to 9 are the values written into itemType by the feed conversion;
        // handleFeedList itself sets only 3 (big image) or 4 (three images).
        addItemType(1, R.layout.holder_feed_no_image)
        addItemType(2, R.layout.holder_feed_single_image)
        addItemType(3, R.layout.holder_feed_big_image)
        addItemType(4, R.layout.holder_feed_multi_image)
        addItemType(5, R.layout.holder_feed_video)
        addItemType(6, R.layout.holder_feed_picture_multi_image)
        addItemType(7, R.layout.holder_feed_images)
        addItemType(8, R.layout.holder_feed_short_video_landscape)
        addItemType(9, R.layout.holder_feed_short_video_portrait)

        // Types 10 and 11 are banner rows; convert casts their items to XAttitudeEntity and
        // LiveEntity, so any entity with these types must be of that class.
        addItemType(10, R.layout.holder_item_article_x_attitude)

        addItemType(11, R.layout.holder_item_recommend_live)
    }

    /**
     * 设置数据
     *
     * @param recommends
     * @param focus
     * @param tools
     * @param news
     */
    fun setData(
        fm: FragmentManager?,
        recommends: List<RecommendSeriesResponse>?,
        focus: List<BaseFeedEntity>?,
        tools: List<Energy>?,
        news: List<BaseFeedEntity>?,
        page: Int
    ) {
        // Both lists are cleared even when news is null or empty, so such a call shows an empty
        // list after the refresh below.
        mData.clear()
        items.clear()

        this.fragmentManager = fm
        this.page = page

        // 获取信息流数据
        val feedList = handleFeedList(news)

        if (feedList != null && !feedList.isEmpty()) {
            // mData and items receive the same entity objects, already typed by handleFeedList and
            // setDataType.
            mData.addAll(setDataType(feedList))
            items.addAll(feedList)
        }

        // A full refresh is used because the whole list may have been replaced.
        notifyDataSetChanged()
    }

    /**
     * 加载更多
     * @param articles
     */
    fun addMore(articles: List<BaseFeedEntity>?) {
        // 获取信息流数据
        val feedList = handleFeedList(articles)

        // A null or empty page changes nothing and triggers no refresh.
        if (feedList != null && !feedList.isEmpty()) {
            mData.addAll(setDataType(feedList))
            items.addAll(feedList)

            notifyDataSetChanged()
        }
    }

    /**
     * Overwrites itemType in place on every entity with NewFeedConvertUtil.generalUiType and
     * returns the same list, so the caller's entities are changed as well. It runs after
     * handleFeedList, so it assigns itemType again for the type 1 entries too.
     */
    fun setDataType(mDatas: List<BaseFeedEntity>): List<BaseFeedEntity> {
        for (feedEntity in mDatas) {
            val generalUiType = NewFeedConvertUtil.generalUiType(feedEntity)
            feedEntity.itemType = generalUiType
        }

        return mDatas
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Holders whose position is at or beyond itemCount are not reported.
        if (holder.adapterPosition < itemCount) {
            // Reports the bound entity for this holder to ExposureTools when its view is attached.
            ExposureTools.getInstance().onAttachWindow(holder, getItem(holder.adapterPosition))
        }
    }

    /**
     * Mutates the given entities in place and returns the same list, or null when given null; only
     * entities with type 1 are touched.
     */
    private fun handleFeedList(mDatas: List<BaseFeedEntity>?): List<BaseFeedEntity>? {

        // 针对feed流数据Adapter进行适配处理
        mDatas?.forEach { feedEntity ->
            if (feedEntity.type == 1) {
                // Fewer than three images gives the big image card, for example 2 URLs give 3;
                // three or more URLs, or a null list, give 4, the three image card.
                if (feedEntity.imageUrlList != null && feedEntity.imageUrlList!!.size < 3) {
                    feedEntity.itemType = 3
                } else {
                    feedEntity.itemType = 4
                }
            }
        }

        return mDatas
    }

    /**
     * Chooses the holder by view type alone; any unlisted type is left to BaseFeedAdapter.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val context = parent.context
        return when (viewType) {
            105 -> AdSkyLightHolder<BaseFeedEntity>(parent)
            // Types 106 to 108 are the only holders here that receive mLifecycleOwner, and they
            // get null if setLifecycleOwner has not yet been called.
            106 -> AdMoveHolder<BaseFeedEntity>(parent, mLifecycleOwner)
            107 -> AdShadeHolder<BaseFeedEntity>(parent, mLifecycleOwner)
            108 -> AdErasureHolder<BaseFeedEntity>(parent, mLifecycleOwner)
            109 -> AdPicturesHolder<BaseFeedEntity>(parent)
            101 -> AdBigImageHolder<BaseFeedEntity>(parent)
            102 -> AdSingleImageHolder<BaseFeedEntity>(parent)
            103 -> AdThreeImagesHolder<BaseFeedEntity>(parent)
            104 -> AdXtvHolder<BaseFeedEntity>(parent)
            1 -> FeedNoImageHolder(parent) // 无图卡片
            2 -> FeedSingleImageHolder(parent) // 单图卡片
            3 -> FeedBigImageHolder(parent) // 大图卡片
            4 -> FeedMultiImageHolder(parent) // 三图卡片
            5 -> FeedVideoHolder(parent) // 视频卡片
            6 -> FeedPictureMultiImageHolder(parent) // 图集卡片
            7 -> FeedImagesHolder(parent) // 图集卡片
            8 -> FeedShortVideoLandscapeHolder(parent) // 小视频卡片
            9 -> FeedShortVideoPortraitHolder(parent) // 小视频卡片
            10 -> XAttitudeHolder(context, parent) // X气质 - banner
            11 -> RecommendLiveHolder(context, parent) // 推荐直播 - banner
            else -> super.onCreateDefViewHolder(parent, viewType)
        }
    }

    /**
     * Dispatches on the holder's class rather than the item's type, so each branch depends on
     * onCreateDefViewHolder having built the matching holder. The generic casts are needed because
     * the is checks can only test star-projected types.
     */
    override fun convert(holder: BaseViewHolder?, item: BaseFeedEntity?) {
        when (holder) {
            is AdSkyLightHolder<*> -> {
                (holder as AdSkyLightHolder<BaseFeedEntity>).onBindView(this, item, mListener)
            }
            is AdMoveHolder<*> -> {
                (holder as AdMoveHolder<BaseFeedEntity>).onBindView(this, item, mListener)
            }
            is AdShadeHolder<*> -> {
                (holder as AdShadeHolder<BaseFeedEntity>).onBindView(this, item, mListener)
            }
            is AdErasureHolder<*> -> {
                (holder as AdErasureHolder<BaseFeedEntity>).onBindView(this, item, mListener)
            }
            is AdPicturesHolder<*> -> {
                (holder as AdPicturesHolder<BaseFeedEntity>).onBindView(this, item, mListener)
            }
            is AdBigImageHolder<*> -> {
                (holder as AdBigImageHolder<BaseFeedEntity>).onBindView(this, item, mListener)
            }
            is AdSingleImageHolder<*> -> {
                (holder as AdSingleImageHolder<BaseFeedEntity>).onBindView(this, item, mListener)
            }
            is AdThreeImagesHolder<*> -> {
                (holder as AdThreeImagesHolder<BaseFeedEntity>).onBindView(this, item, mListener)
            }
            is AdXtvHolder<*> -> {
                (holder as AdXtvHolder<BaseFeedEntity>).onBindView(this, item, mListener)
            }
            is FeedNoImageHolder -> {
                holder.onBindView(this, item, mListener)
            }
            is FeedSingleImageHolder -> {
                holder.onBindView(this, item, mListener)
            }
            is FeedBigImageHolder -> {
                holder.onBindView(this, item, mListener)
            }
            is FeedMultiImageHolder -> {
                holder.onBindView(this, item, mListener)
            }
            is FeedVideoHolder -> {
                holder.onBindView(this, item, mListener)
            }
            is FeedPictureMultiImageHolder -> {
                holder.onBindView(this, item, mListener)
            }
            is FeedImagesHolder -> {
                holder.onBindView(this, item, mListener)
            }
            is FeedShortVideoLandscapeHolder -> {
                holder.onBindView(this, item, mListener)
            }
            is FeedShortVideoPortraitHolder -> {
                holder.onBindView(this, item, mListener)
            }
            is XAttitudeHolder -> {
                // A non-null item that is not an XAttitudeEntity makes this cast throw
                // ClassCastException.
                holder.onBindView(this, item as XAttitudeEntity?, mListener)
            }
            is RecommendLiveHolder -> {
                holder.onBindView(this, item as LiveEntity?, mListener)
            }
            else -> {
                // Holders not matched above are bound by BaseFeedAdapter, and only when the item
                // is not null.
                if (item != null) {
                    super.onBindView(holder, item)
                }
            }
        }
    }
}

/**
 * Four consecutive codes, 0 through 3, named for charge, subsidy, charge guidance and card
 * guidance.
 */
const val ARTICLE_ENERGY_CHARGE = 0
const val ARTICLE_ENERGY_SUBSIDY = 1
const val ARTICLE_ENERGY_CHARGE_GUIDANCE = 2
const val ARTICLE_ENERGY_CARD_GUIDANCE = 3
