/*
 * Drives a row of indicator dots for the comparison header, where each Boolean in mItems sets one
 * dot's enabled state and two adjacent dots are enabled at a time. refreshData rebuilds the list,
 * refresh moves the enabled pair, and refreshDelete drops one dot after a column is removed. Each
 * of them ends in a full rebind.
 */
package com.dorrorel.activity.ui.cars.comparecar.exterioandinterio.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.R

class CompareHeaderIndicatorAdapter(mCount: Int, currentPosition: Int) : RecyclerView.Adapter<CompareHeaderIndicatorAdapter.IndicatorHolder>() {

    private var mItems: ArrayList<Boolean>? = null

    init {
        refreshData(mCount, currentPosition)
    }

    // Two neighbouring indicators are highlighted; at the last position the pair extends backwards
    fun refresh(position: Int) {
        // Compared against the capped itemCount: with 5 dots, position 4 enables dots 3 and 4.
        if (position == itemCount - 1) {
            for (index in 0..mItems!!.size - 1) {
                mItems!![index] = index == position || index == position - 1
            }
        } else {
            for (index in 0..mItems!!.size - 1) {
                mItems!![index] = index == position || index == position + 1
            }
        }
        notifyDataSetChanged()
    }

    fun refreshData(mCount: Int, currentPosition: Int) {
        if (mItems == null) {
            mItems = arrayListOf()
        } else {
            mItems!!.clear()
        }
        // The range is inclusive, so mCount+1 flags are made: mCount 4 with currentPosition 2
        // gives [F,F,T,T,F]. Position 9, the last of the 10 dots shown, pairs with 8 instead.
        for (index in 0..mCount) {
            if (currentPosition == 9) {
                if (index == currentPosition || index == currentPosition - 1) {
                    mItems!!.add(true)
                } else {
                    mItems!!.add(false)
                }
            } else {
                if (index == currentPosition || index == currentPosition + 1) {
                    mItems!!.add(true)
                } else {
                    mItems!!.add(false)
                }
            }
        }
        notifyDataSetChanged()
    }

    fun refreshDelete(deletePosition: Int, showPosition: Int) {
        mItems?.let {
            it.removeAt(deletePosition)
            for (index in 0..it.size - 1) {
                // The pair always extends forwards here, so a showPosition at the last index
                // enables only one dot.
                it[index] = index == showPosition || index == showPosition + 1
            }
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IndicatorHolder {
        return IndicatorHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_compare_exterio_and_interio_header_indicator, parent, false)
        )
    }

    override fun onBindViewHolder(holder: IndicatorHolder, position: Int) {
        // The flag becomes the view's enabled state, the only property bound here.
        holder.itemView.isEnabled = mItems!![position]
    }

    override fun getItemCount(): Int {
        return if (mItems == null) {
            0
        } else {
            // The same cap of 10 as the header adapter, so flags past index 9 are never shown.
            if (mItems!!.size <= 10) {
                mItems!!.size
            } else {
                10
            }
        }
    }

    class IndicatorHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
