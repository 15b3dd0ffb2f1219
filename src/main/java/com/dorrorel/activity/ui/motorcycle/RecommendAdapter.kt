/*
 * Backs the horizontal recommended-car strip. It keeps its own list filled by setData and creates
 * a MotoHomeRecHolder per row. A tap on a row passes that row's CarRecInfo to the optional
 * ClickListener.
 */
package com.dorrorel.activity.ui.motorcycle

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorrorel.data.entity.CarRecInfo

class RecommendAdapter(listener: MotoHomeAdapter.ClickListener?) : RecyclerView.Adapter<MotoHomeRecHolder>() {
    private var mData: MutableList<CarRecInfo> = mutableListOf()
    private var mClickListener: MotoHomeAdapter.ClickListener? = listener
    /**
     * A null list keeps the current items, yet notifyDataSetChanged still runs in both cases.
     */
    fun setData(list: List<CarRecInfo>?) {
        list?.run {
            // Clearing and then adding copies the references into mData, so later changes to the
            // caller's list do not alter the rows.
            mData.clear()
            mData.addAll(this)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MotoHomeRecHolder {
        return MotoHomeRecHolder(parent.context, parent)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: MotoHomeRecHolder, position: Int) {
        holder.onBindView(mData[position])
        // The click listener is replaced on every bind; with a null mClickListener the tap does
        // nothing.
        holder.itemView.setOnClickListener {
            mClickListener?.onCarRecClicked(mData[position])
        }
    }
}
