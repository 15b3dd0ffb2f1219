/*
 * Feeds a RecyclerView with menu entries. refreshDatas replaces the whole backing list and redraws
 * all rows, and each row is a FunctionAfterItemHolder. Binding hands that holder the entry, the
 * stored listener and the row position. A listener set after rows are bound reaches those rows
 * only when they are bound again.
 */
package com.dorrorel.activity.ui.personal.after.adapter.function

import android.annotation.SuppressLint
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.ui.personal.after.adapter.PCItemAfterClickListener
import com.dorrorel.data.entity.PersonalInfoAfter

/**
 * 功能专区
 */
class FunctionAfterAdapter : RecyclerView.Adapter<FunctionAfterItemHolder>(){
    /**
     * Stays null until setListener runs, and rows bound while it is null ignore clicks.
     */
    private var mPCItemListener: PCItemAfterClickListener? = null
    private val mData = ArrayList<PersonalInfoAfter.CommonMenuBean>()

    fun setListener(listener: PCItemAfterClickListener?) {
        mPCItemListener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshDatas(datas: List<PersonalInfoAfter.CommonMenuBean>) {
        mData.clear()
        // Copies the entries into the adapter's own list, so later edits to the caller's list stay
        // hidden until the next refresh.
        mData += datas
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FunctionAfterItemHolder {
        return FunctionAfterItemHolder(parent)
    }

    override fun getItemCount() = mData.size

    override fun onBindViewHolder(holder: FunctionAfterItemHolder, position: Int) {
        holder.onBindView(mData[position],mPCItemListener,position)
    }
}
