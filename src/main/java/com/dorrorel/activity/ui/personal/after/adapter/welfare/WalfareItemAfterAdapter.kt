/*
 * Feeds a RecyclerView with plain integer codes instead of data objects. Each code selects one of
 * the fixed tiles defined in WelfareAfterItemHolder.kt. refreshDatas replaces the codes and
 * redraws every row.
 */
package com.dorrorel.activity.ui.personal.after.adapter.welfare

import android.annotation.SuppressLint
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.ui.personal.after.adapter.PCItemAfterClickListener

/**
 * 福利中心 4组 任务中心 每日按时 写笔记 商城
 */
class WalfareItemAfterAdapter : RecyclerView.Adapter<WelfareAfterItemHolder>(){
    private var mPCItemListener: PCItemAfterClickListener? = null
    /**
     * Holds codes such as 0 to 3 from the WELFARE_AFTER_ITEM_HOLDER constants. A repeated code
     * gives a repeated tile.
     */
    private val mData = ArrayList<Int>()

    fun setListener(listener: PCItemAfterClickListener?) {
        mPCItemListener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshDatas(datas: List<Int>) {
        mData.clear()
        // Copies the codes into the adapter's own list, so the caller's list can change without
        // affecting it.
        mData += datas
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WelfareAfterItemHolder {
        return WelfareAfterItemHolder(parent)
    }

    override fun getItemCount() = mData.size

    override fun onBindViewHolder(holder: WelfareAfterItemHolder, position: Int) {
        holder.onBindView(mData[position],mPCItemListener)
    }
}
