/*
 * Lists SearchMotoCarListResp search results in SearchResultMotoHolder rows and passes the
 * constructor's OnMotoClickListener into each bind. setData replaces the list from a
 * SearchMotoResultResp's carList and redraws, and addMore appends the next page. Each row attached
 * to the window is reported to ExposureTools with its item and position.
 */
package com.dorrorel.activity.ui.pub.adapter

import android.view.ViewGroup

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.ui.pub.holder.SearchResultMotoHolder
import com.dorrorel.core.utils.ExposureTools
import com.dorrorel.data.entity.SearchMotoCarListResp
import com.dorrorel.data.entity.SearchMotoResultResp
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

class SearchMotoResultAdapter(
        data: List<SearchMotoCarListResp>?,
        val listener: OnMotoClickListener) : LoadMoreAdapter<SearchMotoCarListResp, BaseViewHolder>(data) {

    fun setData(data: SearchMotoResultResp) {
        // A null carList leaves the current rows untouched. The labeled this is needed because
        // inside run, this is the car list.
        data.carList?.run {
            this@SearchMotoResultAdapter.data.clear()
            this@SearchMotoResultAdapter.data.addAll(this)
            notifyDataSetChanged()
        }
    }

    fun addMore(data: SearchMotoResultResp) {
        // Appends without any change notification, so new rows show only after the adapter is
        // notified elsewhere.
        data.carList?.run {
            this@SearchMotoResultAdapter.data.addAll(this)
        }
    }

    /**
     * The item may be null and is handed to the holder as it is.
     */
    override fun convert(helper: BaseViewHolder?, item: SearchMotoCarListResp?) {
        (helper as? SearchResultMotoHolder)?.onBindView(item, listener)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        return SearchResultMotoHolder(parent)
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Rows at or past the end of the data list are skipped. Otherwise getItem fetches the
        // row's entity for the exposure report.
        if (holder.adapterPosition < data.size)
            ExposureTools.getInstance().onAttachWindow(holder, getItem(holder.adapterPosition), holder.adapterPosition)
    }

    interface OnMotoClickListener {
        fun onItemClick(data: SearchMotoCarListResp?)
    }
}
