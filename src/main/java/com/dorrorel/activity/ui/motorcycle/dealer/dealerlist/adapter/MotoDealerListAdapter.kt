/*
 * Shows dealer list items in a load-more list, making a dealer holder for view type 1 and a
 * recommendation header holder for view type 2. setData replaces the items and keeps the city name
 * that the header shows, while addMore appends a following page.
 */
package com.dorrorel.activity.ui.motorcycle.dealer.dealerlist.adapter

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.ui.motorcycle.dealer.dealerlist.adapter.holder.MotoDealerListHolder
import com.dorrorel.activity.ui.motorcycle.dealer.dealerlist.adapter.holder.MotoDealerRecommendHolder
import com.dorrorel.activity.ui.motorcycle.dealer.dealerlist.entity.MotoDealerResp
import com.dorrorel.activity.ui.motorcycle.dealer.dealerlist.entity.MotoDealersResp
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

class MotoDealerListAdapter(data: MutableList<MotoDealerResp>?, val listener: OnDealerListClickListener) : LoadMoreAdapter<MotoDealerResp, BaseViewHolder>(data) {

    private var mCityName: String? = null

    /**
     * A response with a null dealer list changes nothing, not even the stored city name.
     */
    fun setData(data: MotoDealersResp) {
        val dealerList = data.dealerList
        if (dealerList != null) {
            mData.clear()
            mData.addAll(dealerList)
            notifyDataSetChanged()
            mCityName = data.cityName
        }
    }

    /**
     * Appends this page after the items already held; a null list leaves them unchanged.
     */
    fun addMore(data: MotoDealersResp) {
        val dealerList = data.dealerList
        if (dealerList != null) {
            mData.addAll(dealerList)
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        when (viewType) {
            1 -> return MotoDealerListHolder(parent)
            2 -> return MotoDealerRecommendHolder(parent)
            else -> return super.onCreateDefViewHolder(parent, viewType)
        }
    }

    /**
     * Each cast relies on onCreateDefViewHolder having made the matching holder for the same type;
     * a null item or any other type binds nothing.
     */
    override fun convert(helper: BaseViewHolder?, item: MotoDealerResp?) {
        when (item?.itemType) {
            1 -> (helper as MotoDealerListHolder).onBindView(item, listener)
            2 -> (helper as MotoDealerRecommendHolder).onBindView(mCityName)
        }
    }


    interface OnDealerListClickListener {
        fun onItemClick(view: View, data: MotoDealerResp)
        fun onPhoneClick(view: View, data: MotoDealerResp)
    }
}
