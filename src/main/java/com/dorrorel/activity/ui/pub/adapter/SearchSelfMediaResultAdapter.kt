/*
 * Binds self-media search results into three kinds of row and reports each attached row to
 * ExposureTools. onCreateDefViewHolder maps view types 1, 2 and 3 to a video holder, a
 * single-image article holder and a three-image article holder. convert then picks the binding by
 * the holder's runtime class. Clicks go through the one listener stored by setCommonLister. The
 * video row gets that listener at bind time, while the article rows read it only when clicked, so
 * a listener set after binding reaches video rows only once they rebind.
 */
package com.dorrorel.activity.ui.pub.adapter

import android.view.ViewGroup

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.ui.pub.holder.SearchSelfMediaArticleSingleImageHolder
import com.dorrorel.activity.ui.pub.holder.SearchSelfMediaArticleThreeImagesHolder
import com.dorrorel.core.utils.ExposureTools
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.SearchSelfMediaEntity
import com.dorrorel.holder.FeedVideoHolder
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

/**
 * <p><b>Package</b> com.dorrorel.activity.ui.pub.adapter
 * <p><b>Classname</b> SearchSelfMediaResultAdapter
 * <p><b>Description</b> 自媒体搜索adapter
 */
class SearchSelfMediaResultAdapter @JvmOverloads constructor(data : List<SearchSelfMediaEntity>? = null)
    : LoadMoreAdapter<SearchSelfMediaEntity,BaseViewHolder>(data) {

    /**
     * Shared click listener; while it is null, clicks on article rows do nothing.
     */
    private var mListener: BaseFeedListener<BaseFeedEntity>? = null

    override fun convert(holder: BaseViewHolder?, item: SearchSelfMediaEntity) {
        if (holder is FeedVideoHolder) {
            // Hands the video holder this adapter, the item as a BaseFeedEntity and the listener
            // held at this moment.
            holder.onBindView(this, item as BaseFeedEntity, mListener, true)
        } else if (holder is SearchSelfMediaArticleSingleImageHolder) {
            holder.onBindView(holder.itemView.context, item)
            // The lambda reads mListener and adapterPosition at click time, so the reported
            // position follows any moves made after binding.
            holder.itemView.setOnClickListener { v -> mListener?.onItemClick(
                this,
                v,
                holder.adapterPosition,
                item as BaseFeedEntity
            ) }
        } else if (holder is SearchSelfMediaArticleThreeImagesHolder) {
            holder.onBindView(
                holder.itemView.context,
                item
            )
            holder.itemView.setOnClickListener { v -> mListener?.onItemClick(
                this,
                v,
                holder.adapterPosition,
                item as BaseFeedEntity
            ) }
        }

    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        //条目不足时不计算监听
        if (holder.adapterPosition < mData.size) {
            ExposureTools.getInstance().onAttachWindow(holder,
                mData[holder.adapterPosition],
                holder.adapterPosition)
        }
    }

    fun setCommonLister(listener: BaseFeedListener<BaseFeedEntity>) {
        mListener = listener
    }

    /**
     * Any view type other than 1, 2 or 3 falls through to the base class.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            1 -> FeedVideoHolder(parent)
            2 -> SearchSelfMediaArticleSingleImageHolder(
                parent.context,
                parent
            )
            3 -> SearchSelfMediaArticleThreeImagesHolder(
                parent.context,
                parent
            )
            else -> super.onCreateDefViewHolder(parent, viewType)
        }
    }
}
