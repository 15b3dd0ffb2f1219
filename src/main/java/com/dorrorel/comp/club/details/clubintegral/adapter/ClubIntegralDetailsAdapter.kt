/*
 * Lists a club's integral history as date rows mixed with integral rows, on top of
 * LoadMoreAdapter. onCreateDefViewHolder builds a DateHolder or an IntegralHolder for view type 11
 * or 12. convert then casts the holder and the item back to that same pair and passes the listener
 * on to integral rows.
 */
package com.dorrorel.comp.club.details.clubintegral.adapter

import android.view.ViewGroup

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.comp.club.details.clubintegral.entity.DateItem
import com.dorrorel.comp.club.details.clubintegral.entity.IntegralBaseData
import com.dorrorel.comp.club.details.clubintegral.entity.IntegralItem
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

class ClubIntegralDetailsAdapter(val listener: ClubIntegralDetailsItemClickListener) :
        LoadMoreAdapter<IntegralBaseData, BaseViewHolder>(null) {

    private var identityType = 0

    /**
     * Replaces every row rather than appending, then redraws the whole list.
     */
    fun refreshData(data: List<IntegralBaseData>) {
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: IntegralBaseData) {
        // 11: date row, 12: integral row
        when (item.itemType) {
            11 -> {
                // Both casts throw ClassCastException unless the holder was created for the same
                // code as the item's itemType.
                holder as DateHolder
                holder.onBindView(item as DateItem)
            }
            12 -> {
                holder as IntegralHolder
                holder.onBindView(item as IntegralItem,listener)
            }
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            11 -> DateHolder(parent)
            12 -> IntegralHolder(parent)
            else -> return super.onCreateDefViewHolder(parent, viewType)
        }
    }

    interface ClubIntegralDetailsItemClickListener {
        fun onItemClick(uid: Int, userName: String)
    }

}
