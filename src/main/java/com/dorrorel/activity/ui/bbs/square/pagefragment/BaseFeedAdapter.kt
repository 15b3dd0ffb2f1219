/*
 * Base adapter for feed lists that handles four negative ad item types, mapping each to a layout
 * and an ad holder. Subclasses add their own types and override holder creation for them, calling
 * super for the rest. Their binding calls onBindView for types they do not handle, so ad rows are
 * bound with this adapter and the shared mListener.
 */
package com.dorrorel.activity.ui.bbs.square.pagefragment

import android.view.ViewGroup

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.holder.AdBigImageHolder
import com.dorrorel.holder.AdSingleImageHolder
import com.dorrorel.holder.AdThreeImagesHolder
import com.dorrorel.holder.AdXtvHolder
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

abstract class BaseFeedAdapter<T : BaseFeedEntity>(protected var mListener: BaseFeedListener<BaseFeedEntity>,
                                                   data: List<T>?) : LoadMoreAdapter<T, BaseViewHolder>(data) {

    init {
        // Ad item types: -1 big image, -2 single image, -3 three images, -4 xtv
        addItemType(-1, R.layout.item_ad_big_image)
        addItemType(-2, R.layout.item_ad_single_image)
        addItemType(-3, R.layout.item_ad_three_images)
        addItemType(-4, R.layout.item_ad_xtv)
    }

    /**
     * Builds the ad holder for types -1 to -4. Any other type goes to LoadMoreAdapter's default
     * creation.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            -1 -> AdBigImageHolder<BaseFeedEntity>(parent)
            -2 -> AdSingleImageHolder<BaseFeedEntity>(parent)
            -3 -> AdThreeImagesHolder<BaseFeedEntity>(parent)
            -4 -> AdXtvHolder<BaseFeedEntity>(parent)
            else -> super.onCreateDefViewHolder(parent, viewType)
        }
    }

    /**
     * Casts the holder by the item's type, so it must have been built by onCreateDefViewHolder for
     * that same type, or the cast throws ClassCastException. Types outside -1 to -4 are left
     * unbound.
     */
    protected fun onBindView(helper: BaseViewHolder?, item: T) {
        when (item.itemType) {
            -1 -> (helper as AdBigImageHolder<BaseFeedEntity>).onBindView(this, item, mListener)
            -2 -> (helper as AdSingleImageHolder<BaseFeedEntity>).onBindView(this, item, mListener)
            -3 -> (helper as AdThreeImagesHolder<BaseFeedEntity>).onBindView(this, item, mListener)
            -4 -> (helper as AdXtvHolder<BaseFeedEntity>).onBindView(this, item, mListener)
        }
    }
}
