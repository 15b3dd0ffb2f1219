/*
 * Backs a recommendation list: addList replaces the whole content of mLists and refreshes the
 * view. getItem, getCount and onBindViewHolder all read that one list, so the entry at a position
 * is the same one that gets bound.
 */
package com.dorrorel.comp.cars.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.dorrorel.comp.cars.viewholder.CarsContentRecommendHolder
import com.dorrorel.data.entity.CarsDetailInfo
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter

class CarsContentRecommendAdapter : SmartRecyclerAdapter<CarsDetailInfo.CompeteInfo,
        CarsContentRecommendHolder>() {
    private val mLists = ArrayList<CarsDetailInfo.CompeteInfo>()

    override fun onCreateViewHolder(
        inflater: LayoutInflater?, parent: ViewGroup?,
        viewType: Int
    ): CarsContentRecommendHolder {
        // parent is forced non-null because the holder is built from its context; the inflater
        // argument is not used.
        return CarsContentRecommendHolder(parent!!.context, parent)
    }

    override fun onBindViewHolder(
        context: Context?,
        holder: CarsContentRecommendHolder?, position: Int
    ) {
        holder?.onBind(mLists[position])
    }

    override fun getItem(position: Int): CarsDetailInfo.CompeteInfo {
        return mLists[position]
    }

    override fun getCount(): Int {
        return mLists.size
    }

    /**
     * Clears before adding, so each call replaces the list instead of appending to it.
     */
    fun addList(competeInfo: List<CarsDetailInfo.CompeteInfo>) {
        mLists.clear()
        mLists.addAll(competeInfo)
        notifyDataSetChanged()
    }
}
