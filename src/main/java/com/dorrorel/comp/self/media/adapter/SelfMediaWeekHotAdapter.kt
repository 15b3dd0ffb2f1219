/*
 * Shows a weekly hot feed of BaseFeedEntity rows in three layouts. getItemViewType picks view type
 * 56 for video items, and 51 or 52 for image items based on their image count.
 * onCreateDefViewHolder turns these types into the matching holders. convert binds each holder
 * with this adapter and the feed click listener set through setFeedClickListener. setData replaces
 * the rows, and more appends the next page's list.
 */
package com.dorrorel.comp.self.media.adapter

import android.view.ViewGroup

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.comp.self.media.data.SelfMediaHotWeek
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.model.SelfMediaEntity
import com.dorrorel.holder.SelfMediaSingleImageHolder
import com.dorrorel.holder.SelfMediaThreeImageHolder
import com.dorrorel.holder.SelfMediaVideoHolder
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

class SelfMediaWeekHotAdapter(datas: List<BaseFeedEntity>? = null)
    : LoadMoreAdapter<BaseFeedEntity, BaseViewHolder>(datas){
    /**
     * Stays null until setFeedClickListener is called; the holders receive it as it is, null
     * included.
     */
    private var mFeedClickListener: BaseFeedListener<BaseFeedEntity>? = null

    fun clear(){
        mData.clear()
    }

    fun setData(data: List<BaseFeedEntity>?) {
        mData.clear()
        // The given list is copied into the backing list. A null list
        // leaves the adapter empty.
        data?.run {
            mData.addAll(data)
        }
        notifyDataSetChanged()
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            51 -> {
                SelfMediaSingleImageHolder(parent)
            }
            52 -> {
               SelfMediaThreeImageHolder(parent)
            }
            56 -> {
                SelfMediaVideoHolder(parent)
            }
            else -> super.onCreateDefViewHolder(parent, viewType)
        }
    }

    override fun convert(helper: BaseViewHolder?, item: BaseFeedEntity?) {
        if (helper is SelfMediaSingleImageHolder) {
            // Both image holders expect a SelfMediaEntity, and the as cast throws for any other
            // item. The video holder takes the item without a cast.
            helper.onBindView(this, item as SelfMediaEntity, mFeedClickListener)
        } else if (helper is SelfMediaThreeImageHolder) {
            helper.onBindView(this, item as SelfMediaEntity, mFeedClickListener)
        } else if (helper is SelfMediaVideoHolder) {
            helper.onBindView(this, item, mFeedClickListener)
        }
    }

    // 19: video feed; otherwise single image unless there is more than one image
    override fun getItemViewType(position: Int): Int {
        // For example, a non-video item with three image URLs maps to 52, while one with one URL
        // or none maps to 51. Positions past the data rows go to the base adapter.
        return if (position < mData .size) {
            if(19 == mData[position].type){
                56
            } else {
                val imageUrlList = mData[position].imageUrlList
                if (imageUrlList != null && !imageUrlList.isEmpty()) {
                    val size = imageUrlList.size
                    when (size) {
                        1 -> 51
                        else -> 52
                    }
                } else 51
            }
        } else super.getItemViewType(position)
    }

    /**
     * A null page or a null list appends nothing and skips the refresh. An empty list still
     * triggers a refresh.
     */
    fun more(t: SelfMediaHotWeek?) {
        if (t != null) {
            val list = t.list
            if (list != null ) {
                mData.addAll(list)
                notifyDataSetChanged()
            }
        }
    }

    fun setFeedClickListener(listener: BaseFeedListener<BaseFeedEntity>) {
        mFeedClickListener = listener
    }
}
