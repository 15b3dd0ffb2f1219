/*
 * Lists sort options as plain strings. Each update call replaces the options, the current option
 * and the listener together. Each row compares its text with the current option when it binds, and
 * a tap passes that text and its index to the listener.
 */
package com.dorrorel.activity.ui.cars.findcars.discount.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.ui.cars.findcars.discount.holder.SortFilterHolder

class SortFilterAdapter : RecyclerView.Adapter<SortFilterHolder>() {

    private var mData: ArrayList<String> = ArrayList()
    private var mListener: FilterListener? = null
    /**
     * Compared in each holder with the row's text. It starts empty until update supplies a value.
     */
    private var mCurrentContent: String = ""

    fun update(data: List<String>, currentContent: String, listener: FilterListener?) {
        mData.clear()
        mData.addAll(data)
        mCurrentContent = currentContent
        mListener = listener
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SortFilterHolder {
        return SortFilterHolder(parent)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: SortFilterHolder, position: Int) {
        val locationNest = mData[position]
        holder.onBindView(locationNest, mCurrentContent)
        holder.itemView.setOnClickListener {
            if (mListener != null) {
                // The current option is left unchanged here; passing the tapped text back to
                // update as currentContent is what moves the highlight.
                mListener!!.onSortSelect(mData[position], position)
            }
        }
    }

    interface FilterListener {
        fun onSortSelect(content: String, dataIndex: Int)
    }

}
