/*
 * Shows car-series search results in a single row type and reports each attached data row to
 * ExposureTools. The init block ties view type 1 to item_search_series, and onCreateDefViewHolder
 * builds a SearchSeriesHolder for that type. convert binds only when the holder really is a
 * SearchSeriesHolder.
 */
package com.dorrorel.activity.ui.pub.adapter

import android.view.ViewGroup

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.pub.holder.SearchSeriesHolder
import com.dorrorel.core.utils.ExposureTools
import com.dorrorel.data.entity.SearchSeriesEntity
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

/**
 * <p><b>Classname</b> SearchSeriesAdapter
 * <p><b>Description</b> 车系搜索适配器
 */
class SearchSeriesAdapter @JvmOverloads constructor(data : List<SearchSeriesEntity>? = null)
    : LoadMoreAdapter<SearchSeriesEntity, BaseViewHolder>(data) {
    init {
        addItemType(1, R.layout.item_search_series)
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        //条目不足时不计算监听
        if (holder.adapterPosition < mData.size) {
            // The guard above keeps the index below mData.size before getItem is called.
            ExposureTools.getInstance().onAttachWindow(holder, getItem(holder.adapterPosition), holder.adapterPosition)
        }
    }

    override fun convert(holder: BaseViewHolder?, item: SearchSeriesEntity?) {
        // The safe cast makes convert skip other holder types, and the !! after it only runs once
        // the cast has succeeded, so holder is non-null there.
        val finalHolder = holder as? SearchSeriesHolder
        finalHolder?.onBindView(holder!!.itemView.context, item)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        return when (viewType) {
            1 -> SearchSeriesHolder(
                this, parent
            )
            else -> super.onCreateDefViewHolder(parent, viewType)
        }
    }
}
