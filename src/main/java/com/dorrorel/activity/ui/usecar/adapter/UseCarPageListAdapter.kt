/*
 * Feed list adapter for the use-car page with dedicated holders for three view types.
 * onCreateDefViewHolder picks the holder class from the view type, and convert binds by checking
 * which holder class it received, so the two must stay in step. BaseFeedAdapter handles all other
 * types, and addMore appends further pages.
 */
package com.dorrorel.activity.ui.usecar.adapter

import android.view.ViewGroup

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.ui.bbs.square.pagefragment.BaseFeedAdapter
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.holder.FeedVideoHolder
import com.dorrorel.holder.SingleImageHolder
import com.dorrorel.holder.ThreeImageHolder
import com.dorrorel.holder.listener.BaseFeedListener

class UseCarPageListAdapter(data: List<BaseFeedEntity>?, val listener: BaseFeedListener<BaseFeedEntity>) : BaseFeedAdapter<BaseFeedEntity>(listener,data) {

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
    }

    /**
     * Each dedicated holder binds itself with this adapter and the listener. Any other holder goes
     * to the base onBindView, but only for a non-null item.
     */
    override fun convert(helper: BaseViewHolder, item: BaseFeedEntity?) {
        when (helper) {
            is FeedVideoHolder -> helper.onBindView(this,item,listener)
            is SingleImageHolder -> helper.onBindView(this, item, listener)
            is ThreeImageHolder -> helper.onBindView(this, item, listener)
            else -> if (item != null) {
                super.onBindView(helper,item)
            }
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // 60: video, 61: single image, 62: three images
        return when (viewType) {
            60 -> FeedVideoHolder(parent)
            61 -> SingleImageHolder(parent.context, parent)
            62 -> ThreeImageHolder(parent.context, parent)
            else -> super.onCreateDefViewHolder(parent, viewType)
        }
    }

    /**
     * A null list is ignored. Otherwise rows are appended to mData and the whole list is redrawn,
     * not just the new range.
     */
    fun addMore(list: List<BaseFeedEntity>?) {
        list?.let {
            mData.addAll(list)
            notifyDataSetChanged()
        }
    }

}
