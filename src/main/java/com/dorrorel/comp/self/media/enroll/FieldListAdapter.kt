/*
 * Lists enrollment fields in a RecyclerView and remembers one selected index. Each row is a
 * FieldListHolder given its item, the selected index, its own position and the click listener.
 */
package com.dorrorel.comp.self.media.enroll

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.comp.self.media.enroll.data.FieldListInfo

import java.util.ArrayList

class FieldListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mList: ArrayList<FieldListInfo> = ArrayList()
    /**
     * Stays -1 until initData supplies a selection.
     */
    private var mSelectedPosition: Int = -1
    private var mItemClickListener: ItemClickListener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FieldListHolder(parent)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever builds FieldListHolder, so this branch runs for every row.
        when (holder) {
            is FieldListHolder -> {
                val data = mList[position]
                holder.onBindView(data, mSelectedPosition, position, mItemClickListener)
            }
        }
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list are not
     * seen, then redraws every row.
     */
    fun initData(list: List<FieldListInfo>,selectedPosition: Int){
        mList.clear()
        mList.addAll(list)
        mSelectedPosition = selectedPosition
        notifyDataSetChanged()
    }

    fun setItemClickListener(itemClickListener: ItemClickListener) {
        this.mItemClickListener = itemClickListener
    }

    interface ItemClickListener {
        fun onItemClick(info: FieldListInfo, position: Int)
    }
}
