/*
 * Puts enrollment items into a load-more list. Rows are created as EnrollUsrInfoHolder, and each
 * bound item is passed to its onBind. addMore appends to the backing mData and refreshes
 * everything. clearData empties mData without notifying, so the display changes only on the next
 * refresh.
 */
package com.dorrorel.activity.ui.discovery.enrolllist

import android.view.ViewGroup

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

class EnrollUsrListAdapter(data: List<EnrollUsrInfo.EnrollUsrInfoItem>?)
    : LoadMoreAdapter<EnrollUsrInfo.EnrollUsrInfoItem, BaseViewHolder>(data) {

    override fun convert(holder: BaseViewHolder?, item: EnrollUsrInfo.EnrollUsrInfoItem?) {
        // Any holder of another type is left unbound.
        if (holder is EnrollUsrInfoHolder) {
            holder.onBind(item)
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder
    = EnrollUsrInfoHolder(parent?.context, parent)

    fun clearData(){
        mData.clear()
    }
    fun addMore(infoList: List<EnrollUsrInfo.EnrollUsrInfoItem>){
        mData.addAll(infoList)
        notifyDataSetChanged()
    }
}
