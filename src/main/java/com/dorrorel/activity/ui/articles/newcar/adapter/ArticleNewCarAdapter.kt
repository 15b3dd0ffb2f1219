/*
 * Backs a RecyclerView list that can open with one new-car header row, followed by feed articles
 * and ads. setData replaces the whole list and rebuilds newCarInfo, while addMore appends a page.
 * Both stamp each entry's itemType through setDataType, and that type picks the holder built in
 * onCreateDefViewHolder. convert then binds the header row from newCarInfo rather than from its
 * own entity, and binds every other row by the runtime class of its holder. The lifecycle owner is
 * kept from setLifecycleOwner and handed to some ad holders when they are created.
 */
package com.dorrorel.activity.ui.articles.newcar.adapter

import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.articles.holder.ArticleNewCarMultiHolder
import com.dorrorel.activity.ui.articles.newcar.data.ArticleNewCarListEntity
import com.dorrorel.activity.ui.bbs.square.pagefragment.BaseFeedAdapter
import com.dorrorel.activity.ui.cars.findcars.newcarslaunch.data.NewCarsLauncherInfo
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.core.utils.ExposureTools
import com.dorrorel.data.entity.BaseFeedEntity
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

class ArticleNewCarAdapter(listener: BaseFeedListener<BaseFeedEntity>, data: List<BaseFeedEntity>?,
                           val contextHelper: ContextHelper) : BaseFeedAdapter<BaseFeedEntity>(listener, data) {

    /**
     * View type of the header row. It is negative, unlike every type registered in init.
     */
    val ENERGY_FOCUS_TYPE = -4
    /**
     * One shared placeholder holds position 0 for the header. convert uses only its type and binds
     * newCarInfo instead.
     */
    private val NEW_CAR_OBJECT = BaseFeedEntity(ENERGY_FOCUS_TYPE)
    /**
     * Cards for the header row, filled only by setData: at most five server entries plus one
     * trailing entry of type 3.
     */
    var newCarInfo: MutableList<NewCarsLauncherInfo> = mutableListOf()

    /**
     * Null until setLifecycleOwner is called. The move, shade and erasure ad holders get whatever
     * value it holds when they are built.
     */
    private var mLifecycleOwner: LifecycleOwner? = null
    private var mFm: FragmentManager? = null

    /**
     * Registers a layout for each view type. Each type listed here also has a branch in
     * onCreateDefViewHolder, which builds the holder itself.
     */
    init {
        addItemType(ENERGY_FOCUS_TYPE, R.layout.item_article_new_car_multi_parent)
        addItemType(105, R.layout.item_ad_sky_light)
        addItemType(106, R.layout.item_ad_move)
        addItemType(107, R.layout.item_ad_move)
        addItemType(108, R.layout.item_ad_move)
        addItemType(107, R.layout.item_ad_move)
        addItemType(109, R.layout.item_ad_pictures)
        addItemType(101, R.layout.item_ad_big_image)
        addItemType(102, R.layout.item_ad_single_image)
        addItemType(103, R.layout.item_ad_three_images)
        addItemType(102, R.layout.item_ad_single_image)
        addItemType(104, R.layout.item_ad_xtv)

        addItemType(1, R.layout.holder_feed_no_image)
        addItemType(2, R.layout.holder_feed_single_image)
        addItemType(3, R.layout.holder_feed_big_image)
        addItemType(4, R.layout.holder_feed_multi_image)
        addItemType(5, R.layout.holder_feed_video)
        addItemType(6, R.layout.holder_feed_picture_multi_image)
        addItemType(7, R.layout.holder_feed_images)
        addItemType(8, R.layout.holder_feed_short_video_landscape)
        addItemType(9, R.layout.holder_feed_short_video_portrait)
        addItemType(10, R.layout.holder_item_article_x_attitude)
        addItemType(11, R.layout.holder_item_recommend_live)
    }

    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        mLifecycleOwner = lifecycleOwner
    }

    /**
     * Replaces everything: the list is cleared first, so rows from earlier pages are dropped, and
     * the whole adapter is redrawn once at the end.
     */
    fun setData(data: ArticleNewCarListEntity, fm: FragmentManager) {
        mFm = fm
        mData.clear()
        // If newCarInfo is null, the old cards stay in newCarInfo, but no header row is added, so
        // they are not shown.
        data.newCarInfo?.let {
            newCarInfo.clear()
            // The header needs at least three entries. Example: 7 entries give the first 5 plus
            // the trailing entry, so 6 cards. 2 entries give no header and an empty newCarInfo.
            if (it.isNotEmpty() && it.size > 2) {
                mData.add(NEW_CAR_OBJECT)
                // subList is a view of the server list, so the add below also inserts the trailing
                // entry into that list.
                val smallList = it.subList(0, if (it.size > 5) 5 else it.size)
                // trailing entry shown after the new car cards
                smallList.add(NewCarsLauncherInfo().apply {
                    itemType = 3
                    itemHolderType = 3
                })
                newCarInfo.addAll(smallList)
            }
        }
        data.items?.let {
            mData.addAll(setDataType(it))
        }
        notifyDataSetChanged()
    }

    /**
     * Appends without clearing and notifies only the new range. Example: with 12 rows and 20 new
     * items, positions 12 to 31 are inserted. The header is not rebuilt here.
     */
    fun addMore(data: ArticleNewCarListEntity) {
        data.items?.let {
            val start = mData.size
            mData.addAll(setDataType(it))
            notifyItemRangeInserted(start, it.size)
        }
    }

    /**
     * Overwrites itemType on each entry in place and returns the same list, so the caller's list
     * changes too. The chosen type decides which holder onCreateDefViewHolder builds.
     */
    fun setDataType(mDatas: List<BaseFeedEntity>): List<BaseFeedEntity> {
        mDatas.forEach {
            it.itemType = NewFeedConvertUtil.generalUiType(it)
        }
        return mDatas
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Reports the row's exposure only when its adapter position is below itemCount.
        if (holder.adapterPosition < itemCount) {
            ExposureTools.getInstance().onAttachWindow(holder, getItem(holder.adapterPosition))
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val context = parent.context
        return when (viewType) {
            // The header holder gets the adapter's ContextHelper. Its cards come later, from
            // newCarInfo, in convert.
            ENERGY_FOCUS_TYPE -> ArticleNewCarMultiHolder(parent.context, parent, contextHelper)
            105 -> AdSkyLightHolder<BaseFeedEntity>(parent)
            // These three ad holders receive mLifecycleOwner, which is null unless
            // setLifecycleOwner ran before they were created.
            106 -> AdMoveHolder<BaseFeedEntity>(parent, mLifecycleOwner)
            107 -> AdShadeHolder<BaseFeedEntity>(parent, mLifecycleOwner)
            108 -> AdErasureHolder<BaseFeedEntity>(parent, mLifecycleOwner)
            109 -> AdPicturesHolder<BaseFeedEntity>(parent)
            101 -> AdBigImageHolder<BaseFeedEntity>(parent)
            102 -> AdSingleImageHolder<BaseFeedEntity>(parent)
            103 -> AdThreeImagesHolder<BaseFeedEntity>(parent)
            104 -> AdXtvHolder<BaseFeedEntity>(parent)
            1 -> FeedNoImageHolder(parent)
            2 -> FeedSingleImageHolder(parent)
            3 -> FeedBigImageHolder(parent)
            4 -> FeedMultiImageHolder(parent)
            5 -> FeedVideoHolder(parent)
            6 -> FeedPictureMultiImageHolder(parent)
            7 -> FeedImagesHolder(parent)
            8 -> FeedShortVideoLandscapeHolder(parent)
            9 -> FeedShortVideoPortraitHolder(parent)
            10 -> XAttitudeHolder(context, parent)
            11 -> RecommendLiveHolder(context, parent)
            else -> return super.onCreateDefViewHolder(parent, viewType)
        }
    }

    override fun convert(holder: BaseViewHolder?, item: BaseFeedEntity) {
        val itemType = item.itemType
        // Every row other than the header is dispatched on the holder's runtime class, not on
        // itemType. The generic ad holders are cast back to BaseFeedEntity so that item and
        // mListener can be passed.
        when (itemType) {
            // The cast holds because this view type is only ever created as
            // ArticleNewCarMultiHolder.
            ENERGY_FOCUS_TYPE -> {
                (holder as ArticleNewCarMultiHolder).bindView(newCarInfo)
            }
            else -> when (holder) {
                is AdSkyLightHolder<*> ->
                    (holder as AdSkyLightHolder<BaseFeedEntity>).onBindView(this, item, mListener)
                is AdMoveHolder<*> ->
                    (holder as AdMoveHolder<BaseFeedEntity>).onBindView(this, item, mListener)
                is AdShadeHolder<*> ->
                    (holder as AdShadeHolder<BaseFeedEntity>).onBindView(this, item, mListener)
                is AdErasureHolder<*> ->
                    (holder as AdErasureHolder<BaseFeedEntity>).onBindView(this, item, mListener)
                is AdPicturesHolder<*> ->
                    (holder as AdPicturesHolder<BaseFeedEntity>).onBindView(this, item, mListener)
                is AdBigImageHolder<*> ->
                    (holder as AdBigImageHolder<BaseFeedEntity>).onBindView(this, item, mListener)
                is AdSingleImageHolder<*> ->
                    (holder as AdSingleImageHolder<BaseFeedEntity>).onBindView(this, item, mListener)
                is AdThreeImagesHolder<*> ->
                    (holder as AdThreeImagesHolder<BaseFeedEntity>).onBindView(this, item, mListener)
                is AdXtvHolder<*> ->
                    (holder as AdXtvHolder<BaseFeedEntity>).onBindView(this, item, mListener)
                is FeedNoImageHolder ->
                    holder.onBindView(this, item, mListener)
                is FeedSingleImageHolder ->
                    holder.onBindView(this, item, mListener)
                is FeedBigImageHolder ->
                    holder.onBindView(this, item, mListener)
                is FeedMultiImageHolder ->
                    holder.onBindView(this, item, mListener)
                is FeedVideoHolder ->
                    holder.onBindView(this, item, mListener)
                is FeedPictureMultiImageHolder ->
                    holder.onBindView(this, item, mListener)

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
                    // The item is cast to XAttitudeEntity, so an entry given this holder must be
                    // of that class, or binding throws ClassCastException.
                    holder.onBindView(this, item as XAttitudeEntity, mListener)
                }
                is RecommendLiveHolder -> {
                    // Likewise, an entry bound here must be a LiveEntity.
                    holder.onBindView(this, item as LiveEntity, mListener)
                }
                else -> {
                    // Holders not matched above use the base adapter's binding.
                    super.onBindView(holder, item)
                }
            }
        }

    }

}
