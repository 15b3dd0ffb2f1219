/*
 * Lets a load-more feed list mix four ad layouts, registered under type codes -1 to -4, with the
 * item types of subclasses. Creation picks the ad holder that matches the view type and otherwise
 * defers to the base adapter. Binding casts the holder by the item's type and passes it the
 * adapter, the item and the shared listener.
 */
package com.dorrorel.holder.base

import android.view.ViewGroup

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.holder.AdBigImageHolder
import com.dorrorel.holder.AdSingleImageHolder
import com.dorrorel.holder.AdThreeImagesHolder
import com.dorrorel.holder.AdXtvHolder
import com.dorrorel.holder.R
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

abstract class BaseFeedsAdapter<T : BaseFeedEntity>(listener: BaseFeedListener<BaseFeedEntity>, data: List<T>?)
    : LoadMoreAdapter<T, BaseViewHolder>(data) {
    var mListener: BaseFeedListener<BaseFeedEntity>

    init {
        // Each code here must match a branch in both when blocks below.
        addItemType(-1, R.layout.item_ad_big_image)
        addItemType(-2, R.layout.item_ad_single_image)
        addItemType(-3, R.layout.item_ad_three_images)
        addItemType(-4, R.layout.item_ad_xtv)
        this.mListener = listener
    }

    fun onBindView(helper: BaseViewHolder?, item: T) {
        // Items with other types are skipped here. The cast relies on creation having used the
        // same code; for example, an item of type -3 gets an AdThreeImagesHolder.
        when (item.itemType) {
            -1 -> (helper as AdBigImageHolder<BaseFeedEntity>).onBindView(this, item, mListener)
            -2 -> (helper as AdSingleImageHolder<BaseFeedEntity>).onBindView(this, item, mListener)
            -3 -> (helper as AdThreeImagesHolder<BaseFeedEntity>).onBindView(this, item, mListener)
            -4 -> (helper as AdXtvHolder<BaseFeedEntity>).onBindView(this, item, mListener)
        }
    }

    public override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            -1 -> {
                AdBigImageHolder<T>(parent)
            }
            -2 -> {
                AdSingleImageHolder<T>(parent)
            }
            -3 -> {
                AdThreeImagesHolder<T>(parent)
            }
            -4 -> {
                AdXtvHolder<T>(parent)
            }
            else -> {
                // Any other code, such as a subclass's own type, uses the base adapter's default
                // creation.
                super.onCreateDefViewHolder(parent, viewType)
            }
        }
    }
}
