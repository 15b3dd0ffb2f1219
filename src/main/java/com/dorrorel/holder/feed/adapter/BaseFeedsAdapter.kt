/*
 * Turns feed entities into list rows by pairing each numeric item type with a view holder class.
 * onCreateDefViewHolder builds a holder for each view type. Subclasses route binding through
 * onBindView, which reads the item's itemType and casts the holder to the class built for that
 * same number. It then hands the holder this adapter, the item and the shared listener. Codes
 * neither table knows go to the base adapter at creation and are left unbound by onBindView.
 */
package com.dorrorel.holder.feed.adapter

import android.view.ViewGroup

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.model.CardEntity
import com.dorrorel.data.model.LiveEntity
import com.dorrorel.data.model.XAttitudeEntity
import com.dorrorel.holder.AdBigImageHolder
import com.dorrorel.holder.AdPicturesHolder
import com.dorrorel.holder.AdSingleImageHolder
import com.dorrorel.holder.AdThreeImagesHolder
import com.dorrorel.holder.AdXtvHolder
import com.dorrorel.holder.CardHolder
import com.dorrorel.holder.CardHolder2
import com.dorrorel.holder.R
import com.dorrorel.holder.RecommendLiveHolder
import com.dorrorel.holder.XAttitudeHolder
import com.dorrorel.holder.feed.holder.FeedBigImageHolder
import com.dorrorel.holder.feed.holder.FeedEditorArticleHolder
import com.dorrorel.holder.feed.holder.FeedEditorVideoHolder
import com.dorrorel.holder.feed.holder.FeedImagesHolder
import com.dorrorel.holder.feed.holder.FeedMultiImageHolder
import com.dorrorel.holder.feed.holder.FeedNoImageHolder
import com.dorrorel.holder.feed.holder.FeedPictureMultiImageHolder
import com.dorrorel.holder.feed.holder.FeedShortVideoLandscapeHolder
import com.dorrorel.holder.feed.holder.FeedShortVideoPortraitHolder
import com.dorrorel.holder.feed.holder.FeedSingleImageHolder
import com.dorrorel.holder.feed.holder.FeedVideoHolder
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

/**
 * T must extend BaseFeedEntity, so every item carries the itemType that onBindView switches on.
 */
abstract class BaseFeedsAdapter<T : BaseFeedEntity> : LoadMoreAdapter<T, BaseViewHolder> {

    /**
     * Set once in the constructor and passed to every holder on bind, so all rows report their
     * events to the same listener; subclasses read it as well.
     */
    protected var mListener: BaseFeedListener<BaseFeedEntity>
    constructor(listener: BaseFeedListener<BaseFeedEntity>, data: List<T>?) : super(data) {
        mListener = listener

        // Maps types -1 to -4 to ad layout resources through the base library's type-to-layout
        // table; the ad holders created below use the separate codes 101 to 104 and 109.
        addItemType(-1, R.layout.item_ad_big_image)
        addItemType(-2, R.layout.item_ad_single_image)
        addItemType(-3, R.layout.item_ad_three_images)
        addItemType(-4, R.layout.item_ad_xtv)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Each number here must match the case with the same number in onBindView, which casts to
        // the class made here; case order does not matter, since 6 sits before 3 yet each number
        // picks only its own holder.
        return when (viewType) {
            1 -> FeedNoImageHolder(parent)
            2 -> FeedSingleImageHolder(parent)
            6 -> FeedPictureMultiImageHolder(parent)
            3 -> FeedBigImageHolder(parent)
            4 -> FeedMultiImageHolder(parent)
            5 -> FeedVideoHolder(parent)
            7 -> FeedImagesHolder(parent)
            8 -> FeedShortVideoLandscapeHolder(parent)
            9 -> FeedShortVideoPortraitHolder(parent)
            // Types 10 to 13 take the parent's context as an extra argument, unlike the feed
            // holders above.
            10 -> XAttitudeHolder(parent.context, parent)
            11 -> RecommendLiveHolder(parent.context, parent)
            12 -> CardHolder(parent.context, parent)
            13 -> CardHolder2(parent.context, parent)

            15 -> FeedEditorArticleHolder(parent)
            16 -> FeedEditorVideoHolder(parent)

            // Ad holders are typed on BaseFeedEntity rather than T, so they accept any feed entity
            // this adapter carries.
            101 -> AdBigImageHolder<BaseFeedEntity>(parent)
            102 -> AdSingleImageHolder<BaseFeedEntity>(parent)
            103 -> AdThreeImagesHolder<BaseFeedEntity>(parent)
            104 -> AdXtvHolder<BaseFeedEntity>(parent)
            109 -> {
                AdPicturesHolder<BaseFeedEntity>(parent)
            }

            else -> super.onCreateDefViewHolder(parent, viewType)
        }
    }

    /**
     * helper must be the non-null holder created for the same itemType, or the cast throws; for
     * example, an item with itemType 4 needs the FeedMultiImageHolder made by case 4.
     */
    protected fun onBindView(helper: BaseViewHolder?, item: T) {
        when (item.itemType) {
            1 -> (helper as FeedNoImageHolder).onBindView(this, item, mListener)
            2 -> (helper as FeedSingleImageHolder).onBindView(this, item, mListener)
            6 -> (helper as FeedPictureMultiImageHolder).onBindView(this, item, mListener)
            3 -> (helper as FeedBigImageHolder).onBindView(this, item, mListener)
            4 -> (helper as FeedMultiImageHolder).onBindView(this, item, mListener)
            5 -> (helper as FeedVideoHolder).onBindView(this, item, mListener)
            7 -> (helper as FeedImagesHolder).onBindView(this, item, mListener)
            8 -> (helper as FeedShortVideoLandscapeHolder).onBindView(this, item, mListener)
            9 -> (helper as FeedShortVideoPortraitHolder).onBindView(this, item, mListener)
            // Types 10 to 13 also test the entity subclass; an item typed 10 that is not an
            // XAttitudeEntity is left unbound, since the if has no else.
            10 -> if (item is XAttitudeEntity) {
                (helper as XAttitudeHolder).onBindView(this, item, mListener)
            }
            11 -> if (item is LiveEntity) {
                (helper as RecommendLiveHolder).onBindView(this, item, mListener)
            }
            // Card holders get the item, the listener and the row's current layoutPosition, but no
            // adapter reference.
            12 -> if (item is CardEntity) {
                (helper as CardHolder).onBindView(item, mListener, helper.layoutPosition)
            }
            13 -> if (item is CardEntity) {
                (helper as CardHolder2).onBindView(item, mListener, helper.layoutPosition)
            }
            15 -> {
                (helper as FeedEditorArticleHolder).onBindView(this, item, mListener)
            }
            16 -> {
                (helper as FeedEditorVideoHolder).onBindView(this, item, mListener)
            }
            // Ad rows bind like feed rows; codes 105 to 108 are handled in FeedAdapter.convert
            // before it falls back here.
            101 -> (helper as AdBigImageHolder<BaseFeedEntity>).onBindView(this, item, mListener)
            102 -> (helper as AdSingleImageHolder<BaseFeedEntity>).onBindView(this, item, mListener)
            103 -> (helper as AdThreeImagesHolder<BaseFeedEntity>).onBindView(this, item, mListener)
            104 -> (helper as AdXtvHolder<BaseFeedEntity>).onBindView(this, item, mListener)
            109 -> {
                (helper as AdPicturesHolder<BaseFeedEntity>).onBindView(this, item, mListener)
            }
        }
    }
}
