/*
 * Shows the car names of a list of SeriesItem in a RecyclerView and reports each tapped item to a
 * single listener. setData replaces the whole list and redraws it, and each bind sets the row's
 * name and a click handler that passes that row's item on.
 */
package com.dorrorel.activity.ui.askprice.selectseries

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.askprice.entity.SeriesItem

class SelectCarSeriesAdapter : RecyclerView.Adapter<SelectCarSeriesAdapter.Holder>() {

    /**
     * setData copies the items in, so later changes to the caller's list are not seen here.
     */
    private var mDatas = ArrayList<SeriesItem>()

    private var mListener: ItemClickListener? = null

    fun setData(data: List<SeriesItem>) {
        mDatas.clear()
        mDatas.addAll(data)
        // Redraws every row, because the old and new lists are not compared.
        notifyDataSetChanged()
    }

    fun setListener(listener: ItemClickListener) {
        mListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_select_car_series, parent, false)
        return Holder(view)
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tv_name).text = mDatas.get(position).carName
        holder.itemView.setOnClickListener {
            // Nothing happens on a tap until setListener has been called.
            mListener?.onItemClick(mDatas.get(position))
        }
    }

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    interface ItemClickListener {

        fun onItemClick(seriesItem: SeriesItem)
    }
}
