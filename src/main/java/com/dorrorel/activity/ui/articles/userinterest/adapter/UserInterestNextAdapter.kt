/*
 * Shows a list of UserInteretInfo tags through LoadMoreAdapter, builds each row with
 * UserInterestNextHolder and passes row taps to one listener. addData replaces the backing list
 * and redraws, and clearData empties it. Taps are only reported after setOnItemClick has stored a
 * listener.
 */
package com.dorrorel.activity.ui.articles.userinterest.adapter

import android.view.ViewGroup

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.ui.articles.userinterest.entity.UserInteretInfo
import com.dorrorel.activity.ui.articles.userinterest.holder.UserInterestNextHolder
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

class UserInterestNextAdapter(data: MutableList<UserInteretInfo>?) : LoadMoreAdapter<UserInteretInfo, BaseViewHolder>(data) {
    private var mListener: OnItemClickListener<UserInteretInfo>? = null

    /**
     * Replaces the rows rather than appending: a null list changes nothing, and any non-null list
     * (even an empty one) clears the old rows first.
     */
    fun addData(data: MutableList<UserInteretInfo>?) {
        data?.let {
            mData.clear()
            mData.addAll(it)
            notifyDataSetChanged()
        }
    }

    override fun convert(holder: BaseViewHolder?, item: UserInteretInfo?) {
        if (holder is UserInterestNextHolder) {
            holder.onBind(item)
        }
        // The position is read from adapterPosition when the tap happens, so it is the row's
        // current place. Without a listener the tap is ignored.
        holder?.itemView?.setOnClickListener { v -> if (mListener != null) mListener!!.onItemClick(holder.adapterPosition, item) }
    }
    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        return UserInterestNextHolder(parent?.context,parent)
    }

    fun clearData() {
        mData.clear()
    }

    fun setOnItemClick(listener: OnItemClickListener<UserInteretInfo>){
        mListener = listener
    }

    interface OnItemClickListener<T> {
        fun onItemClick(pos: Int, data: UserInteretInfo?)
    }
}
