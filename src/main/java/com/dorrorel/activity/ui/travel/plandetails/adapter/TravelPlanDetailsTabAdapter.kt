/*
 * Shows tabs from a list of RoadBookTabItem and styles each one by its isSelected flag. A tap on a
 * tab's root layout first marks that position as the only selected tab and redraws all tabs. It
 * then reports the position to the listener. Callers can also move the selection directly through
 * setSelectedStatus. With no listener set, taps change nothing.
 */
package com.dorrorel.activity.ui.travel.plandetails.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.travel.plandetails.entity.RoadBookTabItem

class TravelPlanDetailsTabAdapter : RecyclerView.Adapter<TravelPlanDetailsTabAdapter.Holder>() {
    private var mDatas = arrayListOf<RoadBookTabItem>()
    private var mListener: TabItemClickListener? = null

    fun setData(data: List<RoadBookTabItem>) {
        mDatas.clear()
        mDatas.addAll(data)
        notifyDataSetChanged()
    }

    fun setListener(listener: TabItemClickListener) {
        mListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_travel_plan_details_tab, parent, false)
        )
    }

    override fun getItemCount(): Int = mDatas.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tv_tab_name).text = mDatas[position].title
        // Selected tabs get bold 18sp text and a visible cursor, while the others get normal 16sp
        // text and a hidden cursor. Both branches set all three properties, so a recycled holder
        // never keeps another tab's style.
        if (mDatas[position].isSelected) {
            holder.itemView.findViewById<TextView>(R.id.tv_tab_name).typeface =
                Typeface.defaultFromStyle(Typeface.BOLD)
            holder.itemView.findViewById<TextView>(R.id.tv_tab_name).textSize = 18F
            holder.itemView.findViewById<View>(R.id.view_cursor).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_tab_name).typeface =
                Typeface.defaultFromStyle(Typeface.NORMAL)
            holder.itemView.findViewById<TextView>(R.id.tv_tab_name).textSize = 16F
            holder.itemView.findViewById<View>(R.id.view_cursor).visibility = View.GONE
        }
        holder.itemView.findViewById<RelativeLayout>(R.id.rl_root_layout).setOnClickListener {
            mListener?.let { listener ->
                setSelectedStatus(position)
                listener.onTabItemClick(position)
            }
        }
    }

    /**
     * Sets isSelected to true only at the matching index and to false everywhere else, so at most
     * one tab is selected. For 4 tabs and position 2, only index 2 stays true. A position outside
     * 0 until size clears all of them.
     */
    fun setSelectedStatus(position: Int) {
        for (i in 0 until mDatas.size) mDatas[i].isSelected = i == position
        notifyDataSetChanged()
    }

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface TabItemClickListener {
        fun onTabItemClick(position: Int)
    }
}
