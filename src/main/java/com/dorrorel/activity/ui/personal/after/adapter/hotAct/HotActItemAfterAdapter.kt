/*
 * Feeds a RecyclerView with hot-activity entries. refreshDatas swaps in the full list and redraws
 * every row, and each row is a HotActItemAfterItemHolder. Binding hands that holder the entry and
 * whichever listener is stored at that moment. No position is passed, so click handling identifies
 * a row only by its entry.
 */
package com.dorrorel.activity.ui.personal.after.adapter.hotAct

import android.annotation.SuppressLint
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.ui.personal.after.adapter.PCItemAfterClickListener
import com.dorrorel.data.entity.PersonalInfoAfter

/**
 * 热门活动
 */
class HotActItemAfterAdapter : RecyclerView.Adapter<HotActItemAfterItemHolder>(){
    /**
     * Stays null until setListener runs, and rows bound while it is null ignore clicks.
     */
    private var mPCItemListener: PCItemAfterClickListener? = null
    private val mData = ArrayList<PersonalInfoAfter.HotActivityBean>()

    fun setListener(listener: PCItemAfterClickListener?) {
        mPCItemListener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshDatas(datas: List<PersonalInfoAfter.HotActivityBean>) {
        mData.clear()
        // Copies the entries into the adapter's own list, so later edits to the caller's list stay
        // hidden until the next refresh.
        mData += datas
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HotActItemAfterItemHolder {
        return HotActItemAfterItemHolder(parent)
    }

    override fun getItemCount() = mData.size

    override fun onBindViewHolder(holder: HotActItemAfterItemHolder, position: Int) {
        holder.onBindView(mData[position],mPCItemListener)
    }
}
