/*
 * Shows date strings as a filter row. `update` replaces the strings, stores the current content
 * and the listener, then redraws every row. Each holder is bound with its own string plus the
 * current content, and a tap reports that string and its index to the listener.
 */
package com.dorrorel.activity.ui.cars.findcars.topselling

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.ui.cars.findcars.topselling.holder.DateFilterHolder

class DateFilterAdapter : RecyclerView.Adapter<DateFilterHolder>() {

    private var mData = ArrayList<String>()
    private var mCurrentContent: String = ""
    private var mListener: FilterListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DateFilterHolder {
        return DateFilterHolder(parent)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: DateFilterHolder, position: Int) {
        holder.onBindView(mData[position], mCurrentContent)
        holder.itemView.setOnClickListener {
            // `position` is captured when the row is bound; `update` always calls
            // `notifyDataSetChanged`, so the captured index is refreshed.
            mListener?.onDateSelect(mData[position], position)
        }
    }

    fun update(data: List<String>, currentContent: String, listener: FilterListener?) {
        mData.clear()
        mData.addAll(data)
        mCurrentContent = currentContent
        mListener = listener
        notifyDataSetChanged()
    }

    interface FilterListener {
        fun onDateSelect(content: String, dataIndex: Int)
    }
}
