/*
 * A plain RecyclerView adapter for the recommended cars list: refresh copies the given list into
 * its own mData and redraws, and each row is bound from its entry together with the shared
 * listener.
 */
package com.dorrorel.activity.ui.motorcycle.motoinfo.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.ui.motorcycle.motoinfo.adapter.holder.RecommendCarHolder
import com.dorrorel.activity.ui.motorcycle.motoinfo.entity.RecommendCarListResp

class RecommendCarAdapter(val listener: MotoInfoAdapter.OnMotoInfoClickListener?) : RecyclerView.Adapter<RecommendCarHolder>() {

    private val mData = mutableListOf<RecommendCarListResp>()
    /**
     * A null list is ignored, so the old rows stay; an empty list clears them.
     */
    fun refresh(data: List<RecommendCarListResp>?) {
        if (null != data) {
            mData.clear()
            mData.addAll(data)
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendCarHolder {
        return RecommendCarHolder(parent)
    }

    override fun getItemCount(): Int = mData.size

    override fun onBindViewHolder(holder: RecommendCarHolder, position: Int) {
        with(holder) {
            onBindView(mData[position], listener)
        }
    }

}
