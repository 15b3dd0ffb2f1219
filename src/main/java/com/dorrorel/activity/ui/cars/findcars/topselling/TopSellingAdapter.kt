/*
 * Shows `TopSellingInfo` rows in a load-more list. Rows are built as `TopSellingHolder`, which
 * binds each item, and a tap reports the item and its index to the listener given to
 * `setOnItemClick`. `addMore` appends a page and redraws, while `clearData` empties the data
 * without notifying.
 */
package com.dorrorel.activity.ui.cars.findcars.topselling

import android.view.ViewGroup

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.ui.cars.findcars.topselling.data.TopSellingInfo
import com.dorrorel.activity.ui.cars.findcars.topselling.holder.TopSellingHolder
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

class TopSellingAdapter(data: List<TopSellingInfo>?) : LoadMoreAdapter<TopSellingInfo,BaseViewHolder>(data) {

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        return TopSellingHolder(parent?.context,parent)
    }

    override fun convert(baseViewHolder: BaseViewHolder?, info: TopSellingInfo) {
        // Binding happens only for `TopSellingHolder`, the type `onCreateDefViewHolder` returns.
        if (baseViewHolder is TopSellingHolder) {
            baseViewHolder.onBind(info)
        }
        baseViewHolder?.itemView?.setOnClickListener {
            // The index comes from `indexOf`, so equal items report the first match, and a missing
            // item reports -1.
            mListener?.onItemClick(mData?.indexOf(info) ?: -1, info)
        }
    }

    fun clearData() {
        // No notify call here, so the caller must refresh the list afterwards.
        mData.clear()
    }

    private var mListener: OnItemClickListener<TopSellingInfo>? = null

    interface OnItemClickListener<in T> {
        fun onItemClick(pos: Int, data: TopSellingInfo)
    }

    fun addMore(infoList: List<TopSellingInfo>) {
        mData.addAll(infoList)
        notifyDataSetChanged()
    }

    fun setOnItemClick(listener: OnItemClickListener<TopSellingInfo>) {
        this.mListener = listener
    }
}
