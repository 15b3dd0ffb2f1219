/*
 * Shows dealer brands in a RecyclerView, giving each item and the optional click listener to a
 * MotoDealerBrandHolder.
 */
package com.dorrorel.activity.ui.motorcycle.dealer.dealerlist.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorrorel.activity.ui.motorcycle.dealer.dealerlist.adapter.holder.MotoDealerBrandHolder
import com.dorrorel.activity.ui.motorcycle.dealer.dealerlist.entity.MotoDealerBrandResp

class MotoDealerBrandAdapter(val listener: OnBrandItemClickListener?) : RecyclerView.Adapter<MotoDealerBrandHolder>() {

    private val mData = mutableListOf<MotoDealerBrandResp>()

    /**
     * Replaces all items and redraws the list; a null argument is ignored, so the old items stay
     * shown.
     */
    fun refresh(data: List<MotoDealerBrandResp>?) {
        if (data != null) {
            mData.clear()
            mData.addAll(data)
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MotoDealerBrandHolder {
        return MotoDealerBrandHolder(parent)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * The listener may be null and is passed on to the holder as it is.
     */
    override fun onBindViewHolder(holder: MotoDealerBrandHolder, position: Int) {
        holder.onBindView(mData[position], listener)
    }

    interface OnBrandItemClickListener {
        fun onItemClick(view: View)
    }
}
