/*
 * Shows a list of strings in a RecyclerView, colours the row at a stored selected position
 * differently, and passes row taps to an optional listener. initData replaces the list and
 * selection and redraws every row. CardTypeHolder binds each row with its text, the selection, its
 * position and the listener.
 */
package com.dorrorel.comp.self.media.enroll

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

/**
 * 证件类型适配器
 */
class CardTypeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mList: ArrayList<String> = arrayListOf()
    /**
     * Defaults to 0, so the first row is highlighted until initData is called. A value outside the
     * list's range highlights no row.
     */
    private var mSelectedPosition: Int = 0

    interface ItemClickListener {
        fun onItemClick(info: String, index: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CardTypeHolder(parent)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CardTypeHolder) {
            // The holder captures the listener when the row is bound. A listener set later reaches
            // only rows bound after that.
            holder.onBindView(mList[position], mSelectedPosition, position,mItemClickListener)
        }
    }
    fun initData(list: List<String>, selectedPosition: Int) {
        this.mList.clear()
        this.mList.addAll(list)
        this.mSelectedPosition = selectedPosition
        this.notifyDataSetChanged()
    }

    private var mItemClickListener: ItemClickListener? = null

    fun setItemClickListener(listener: ItemClickListener){
        mItemClickListener = listener
    }
}
