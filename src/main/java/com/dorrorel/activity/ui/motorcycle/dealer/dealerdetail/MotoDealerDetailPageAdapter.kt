/*
 * Lists a dealer's cars on top of LoadMoreAdapter. Each row uses DetailPageHolder, and each bind
 * passes the item and the shared click listener into it. setData replaces the whole list with the
 * response's carList in one step.
 */
package com.dorrorel.activity.ui.motorcycle.dealer.dealerdetail

import android.view.ViewGroup

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.ui.motorcycle.dealer.dealerdetail.entity.MotoDealerCarsResp
import com.dorrorel.activity.ui.motorcycle.dealer.dealerdetail.entity.MotoDealerInfoResp
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

class MotoDealerDetailPageAdapter(data: List<MotoDealerCarsResp>?,
                                  val listener: OnDealerDetailPageItemClickListener
) : LoadMoreAdapter<MotoDealerCarsResp, BaseViewHolder>(data) {

    fun setData(data: MotoDealerInfoResp) {
        // A null carList keeps the current rows, while an empty list clears them all.
        if (data.carList != null) {
            mData.clear()
            mData.addAll(data.carList!!)
            notifyDataSetChanged()
        }
    }

    /**
     * Every view type gets a DetailPageHolder, whatever viewType is passed.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        return DetailPageHolder(parent)
    }

    /**
     * The cast relies on onCreateDefViewHolder producing DetailPageHolder.
     */
    override fun convert(helper: BaseViewHolder?, item: MotoDealerCarsResp?) {
        (helper as DetailPageHolder).onBindView(item, listener)
    }

    interface OnDealerDetailPageItemClickListener {
        fun onItemClick(data: MotoDealerCarsResp)
    }
}
