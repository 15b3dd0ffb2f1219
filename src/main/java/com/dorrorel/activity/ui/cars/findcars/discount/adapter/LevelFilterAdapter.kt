/*
 * Lists car level conditions as tappable rows. Each update call replaces the whole list, the
 * listener and the selected position together. Each holder gets both its own position and the
 * selected one, and a tap reports that row's value and index to the listener.
 */
package com.dorrorel.activity.ui.cars.findcars.discount.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.ui.cars.findcars.discount.holder.LevelFilterHolder
import com.dorrorel.data.entity.CarCondition

class LevelFilterAdapter : RecyclerView.Adapter<LevelFilterHolder>() {

    private var mData: ArrayList<CarCondition> = ArrayList()
    private var mListener: FilterListener? = null
    /**
     * -1 matches no row, so nothing shows as selected until update passes a real index.
     */
    private var mSelectedPosition: Int = -1

    fun update(data: List<CarCondition>, listener: FilterListener?, selectedPosition: Int) {
        mData.clear()
        mData.addAll(data)
        mListener = listener
        mSelectedPosition = selectedPosition
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LevelFilterHolder {
        return LevelFilterHolder(parent)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: LevelFilterHolder, position: Int) {
        val locationNest = mData[position]
        holder.onBindView(locationNest, mSelectedPosition, position)
        holder.itemView.setOnClickListener {
            if (mListener != null) {
                // The value must be non-null or the !! throws. The adapter does not move the
                // selection itself; a new update call is needed for that.
                mListener!!.onLevelSelect(mData[position].value!!, position)
            }
        }
    }

    interface FilterListener {
        fun onLevelSelect(content: String, dataIndex: Int)
    }

}
