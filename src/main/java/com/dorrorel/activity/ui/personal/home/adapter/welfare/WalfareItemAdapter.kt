/*
 * Holds the list of welfare entries and has WelfareItemHolder bind each one, passing along the
 * single listener. refreshDatas swaps the whole list and redraws every row. A listener set after
 * rows are bound reaches a row only when that row is bound again.
 */
package com.dorrorel.activity.ui.personal.home.adapter.welfare

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.ui.personal.home.adapter.PCItemClickListener
import com.dorrorel.data.entity.FixedPosListItem

import java.util.ArrayList

class WalfareItemAdapter : RecyclerView.Adapter<WelfareItemHolder>() {

    private var mPCItemListener:PCItemClickListener? = null
    private var mData :ArrayList<FixedPosListItem>  = arrayListOf()

    fun setListener(listener: PCItemClickListener?) {
        this.mPCItemListener = listener
    }

    /**
     * The items are copied into the adapter's own list, so later changes to the caller's list do
     * not reach the adapter until the next refresh.
     */
    fun refreshDatas(datas: List<FixedPosListItem>){
        mData.clear()
        mData.addAll(datas)
        notifyDataSetChanged()
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WelfareItemHolder {
        return WelfareItemHolder(parent)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: WelfareItemHolder, position: Int) {
        holder.onBindView(mData.get(position),mPCItemListener)
    }


}
