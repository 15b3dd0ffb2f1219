/*
 * Shows a fixed list of basic-info entries in a RecyclerView, one CarWholeBasicSlideViewHolder per
 * row, and hands each holder both its row's entry and the selected position given at construction.
 */
package com.dorrorel.comp.cars.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.comp.cars.viewholder.CarWholeBasicSlideViewHolder
import com.dorrorel.data.entity.CarsDetailInfo

class CarWholeBasicSlideAdapter(
    private var mCurrentPosition: Int,
    data: ArrayList<CarsDetailInfo.BasicInfo>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mDatas = ArrayList<CarsDetailInfo.BasicInfo>()

    /**
     * The caller's entries are copied into mDatas; a null list leaves it empty, so getItemCount
     * returns 0.
     */
    init {
        data?.let {
            mDatas.clear()
            mDatas.addAll(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        return CarWholeBasicSlideViewHolder(parent)
    }

    override fun getItemCount() = mDatas.size

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as? CarWholeBasicSlideViewHolder)?.setData(mCurrentPosition, mDatas[position])
    }

}
