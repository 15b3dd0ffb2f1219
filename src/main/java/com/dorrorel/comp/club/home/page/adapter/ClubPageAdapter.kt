/*
 * Shows club items in a load-more list, replacing or appending data and binding view type 11
 * through ClubPageItemHolder with the click listener given at construction. Other view types fall
 * back to the base adapter.
 */
package com.dorrorel.comp.club.home.page.adapter

import android.view.ViewGroup

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.comp.club.home.page.entity.ClubListItemResp
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

import java.util.ArrayList

@Suppress("UNUSED_PARAMETER", "MemberVisibilityCanBePrivate")
class ClubPageAdapter(val listener: ClubPageItemClickListener) :
    LoadMoreAdapter<ClubListItemResp, BaseViewHolder>(null) {

    /**
     * A null list leaves the current items in place, while an empty list clears them.
     */
    fun refreshAdapter(list: ArrayList<ClubListItemResp>?) {
        list?.let {
            mData.clear()
            mData.addAll(list)
            notifyDataSetChanged()
        }
    }

    fun clear() {
        mData.clear()
        notifyDataSetChanged()
    }

    /**
     * Notifies only the appended range, e.g. 20 existing items plus 20 new ones gives inserted
     * positions 20 through 39.
     */
    fun addMore(list: ArrayList<ClubListItemResp>?) {
        list?.let {
            val innerStart = mData.size
            mData.addAll(list)
            notifyItemRangeInserted(innerStart, list.size)
        }
    }

    /**
     * The cast relies on view type 11 producing a ClubPageItemHolder in onCreateDefViewHolder;
     * items of other types bind nothing.
     */
    override fun convert(helper: BaseViewHolder, item: ClubListItemResp?) {
        when (item?.itemType) {
            11 -> (helper as ClubPageItemHolder).onBindView(item, listener)
            else -> {
                //nop
            }
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            11 -> ClubPageItemHolder(parent)
            else -> super.onCreateDefViewHolder(parent, viewType)
        }
    }

    interface ClubPageItemClickListener {
        fun onEnterClubClick(data: ClubListItemResp)
        fun onJoinClubClick(data: ClubListItemResp)
    }

    fun insertCity(cityName: String, cityId: Long) {
    }
}
