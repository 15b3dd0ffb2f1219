/*
 * Shows community post search results in SearchCommunityContentHolder rows and reports each row
 * attached to the window to ExposureTools for tracking. Only view type 1 gets that holder; any
 * other type falls back to the parent adapter's holder. convert binds only holders of the
 * community type.
 */
package com.dorrorel.activity.ui.pub.adapter

import android.view.ViewGroup

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.pub.holder.SearchCommunityContentHolder
import com.dorrorel.core.utils.ExposureTools
import com.dorrorel.data.entity.SearchCommunityPostListEntity
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

class SearchCommunityContentAdapter(data: List<SearchCommunityPostListEntity>?): LoadMoreAdapter<SearchCommunityPostListEntity, BaseViewHolder>(data) {

    init {
        // Ties view type 1 to the community content item layout, which matches the branch in
        // onCreateDefViewHolder.
        addItemType(1, R.layout.item_search_community_content)
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Positions at or past the end of mData are skipped before the item lookup.
        if (holder.adapterPosition < mData.size)
            ExposureTools.getInstance().onAttachWindowTrack(holder, mData[holder.adapterPosition], holder.adapterPosition)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        return when (viewType) {
            1 -> {
                SearchCommunityContentHolder(parent)
            }
            else -> super.onCreateDefViewHolder(parent, viewType)
        }
    }

    /**
     * The item may be null and is passed to the holder as it is.
     */
    override fun convert(helper: BaseViewHolder?, item: SearchCommunityPostListEntity?) {
        (helper as? SearchCommunityContentHolder)?.let { it.onBindView(it.itemView.context, item) }
    }
}
