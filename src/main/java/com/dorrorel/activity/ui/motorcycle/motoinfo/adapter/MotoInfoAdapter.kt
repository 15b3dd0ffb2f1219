/*
 * Feeds a load-more RecyclerView with dealer entries, and each entry's itemType picks its row: a
 * dealer, the car info header, the recommended cars or the dealers heading. setData stores the
 * whole MotoInfoResp for the header and recommend rows to read, and loads its dealerList as the
 * rows. refreshContrastState later flips isExist on that stored object and redraws row 0.
 */
package com.dorrorel.activity.ui.motorcycle.motoinfo.adapter

import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.ui.motorcycle.dealer.dealerlist.adapter.MotoDealerListAdapter
import com.dorrorel.activity.ui.motorcycle.dealer.dealerlist.adapter.holder.MotoDealerListHolder
import com.dorrorel.activity.ui.motorcycle.dealer.dealerlist.entity.MotoDealerResp
import com.dorrorel.activity.ui.motorcycle.motoinfo.adapter.holder.MotoInfoDealersHeaderHolder
import com.dorrorel.activity.ui.motorcycle.motoinfo.adapter.holder.MotoInfoHeaderHolder
import com.dorrorel.activity.ui.motorcycle.motoinfo.adapter.holder.MotoInfoRecommendCarHolder
import com.dorrorel.activity.ui.motorcycle.motoinfo.entity.MotoInfoResp
import com.dorrorel.activity.ui.motorcycle.motoinfo.entity.RecommendCarListResp
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

class MotoInfoAdapter(val listener: OnMotoInfoClickListener) : LoadMoreAdapter<MotoDealerResp, BaseViewHolder>(null) {

    /**
     * Extends the dealer list listener, so one object serves the dealer rows as well as the header
     * and recommend rows.
     */
    interface OnMotoInfoClickListener : MotoDealerListAdapter.OnDealerListClickListener {
        fun onConfigClick(data: MotoInfoResp)
        fun onJoinContrast(data: MotoInfoResp)
        fun onImageClick(view: View, serieId: Long, carId: Long, carName: String)
        fun onCarItemClick(view: View, pos: Int, data: RecommendCarListResp)
    }

    /**
     * Rows 3 and 4 read this object instead of their own list item; the header holder binds
     * nothing while it is still null.
     */
    private var mDataInfo: MotoInfoResp? = null

    /**
     * If dealerList is null the info is still stored, but the rows are not replaced and nothing is
     * redrawn.
     */
    fun setData(data: MotoInfoResp) {
        mDataInfo = data
        if (null != data.dealerList) {
            mData.clear()
            mData.addAll(data.dealerList!!)
            notifyDataSetChanged()
        }
    }

    fun refreshContrastState(isExist: Boolean) {
        mDataInfo?.let {
            it.isExist = isExist
            // Redraws position 0 on the basis that the header row comes first, so its holder
            // re-reads isExist and enables or disables the join-contrast button.
            notifyItemChanged(0)
        }
    }

    // View types: 1 dealer item, 3 moto info header, 4 recommended cars, 5 dealers header
    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        return when (viewType) {
            1 -> MotoDealerListHolder(parent)
            3 -> MotoInfoHeaderHolder(parent)
            4 -> MotoInfoRecommendCarHolder(parent)
            5 -> MotoInfoDealersHeaderHolder(parent)
            else -> super.onCreateDefViewHolder(parent, viewType)
        }
    }

    override fun convert(helper: BaseViewHolder?, item: MotoDealerResp?) {
        // A null item gives a null type and binds nothing. Type 5 has no branch because its holder
        // has no bind method. Each cast holds only when the holder was created for the same
        // itemType.
        when (item?.itemType) {
            1 -> (helper as MotoDealerListHolder).onBindView(item, listener)
            3 -> (helper as MotoInfoHeaderHolder).onBindView(mDataInfo, listener)
            4 -> (helper as MotoInfoRecommendCarHolder).onBindView(mDataInfo, listener)
        }
    }
}
