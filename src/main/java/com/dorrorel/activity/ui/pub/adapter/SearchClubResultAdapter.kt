/*
 * Shows club search results in SearchResultClubHolder rows and passes the constructor's
 * OnClubClickListener into each bind. setData replaces the list from a SearchClubResult's clubList
 * and redraws, and addMore appends the next page's clubs. Each row attached to the window is
 * reported to ExposureTools with its item and position.
 */
package com.dorrorel.activity.ui.pub.adapter

import android.view.ViewGroup

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.ui.pub.holder.SearchResultClubHolder
import com.dorrorel.core.utils.ExposureTools
import com.dorrorel.data.entity.SearchClubEntity
import com.dorrorel.data.entity.SearchClubResult
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

class SearchClubResultAdapter(
        data: List<SearchClubEntity>? = null,
        val listener: OnClubClickListener) : LoadMoreAdapter<SearchClubEntity, BaseViewHolder>(data) {

    fun setData(data: SearchClubResult) {
        // A null clubList leaves the current rows untouched. The labeled this is needed because
        // inside run, this is the club list.
        data.clubList?.run {
            this@SearchClubResultAdapter.data.clear()
            this@SearchClubResultAdapter.data.addAll(this)
            notifyDataSetChanged()
        }
    }

    /**
     * This method sends no change notification, so appended clubs show only after the adapter is
     * notified elsewhere.
     */
    fun addMore(data: SearchClubResult) {
        data.clubList?.run {
            this@SearchClubResultAdapter.data.addAll(this)
        }
    }

    override fun convert(helper: BaseViewHolder?, item: SearchClubEntity) {
        (helper as? SearchResultClubHolder)?.onBindView(item, listener)
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // The range check skips holders with no position (-1) and holders at or past the end of
        // the data list before the item lookup.
        if (holder.adapterPosition >= 0 && holder.adapterPosition < mData.size)
            ExposureTools.getInstance().onAttachWindow(holder, mData[holder.adapterPosition], holder.adapterPosition)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return SearchResultClubHolder(parent)
    }

    interface OnClubClickListener {
        fun onItemClick(data: SearchClubEntity?)
    }
}
