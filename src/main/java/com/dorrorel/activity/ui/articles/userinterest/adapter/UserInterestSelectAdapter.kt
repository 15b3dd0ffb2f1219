/*
 * Shows car series entries from UserInterestCarInfo in UserInterestSelectHolder rows on top of
 * LoadMoreAdapter, and passes row taps to the one listener set through setOnItemClick. addData
 * swaps in a new list, while more and addMore append to the rows already shown. A first page
 * therefore goes through addData, and later pages go through either append method.
 */
package com.dorrorel.activity.ui.articles.userinterest.adapter

import android.view.ViewGroup

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.ui.articles.userinterest.entity.UserInterestCarInfo
import com.dorrorel.activity.ui.articles.userinterest.holder.UserInterestSelectHolder
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

class UserInterestSelectAdapter(data: MutableList<UserInterestCarInfo>?) : LoadMoreAdapter<UserInterestCarInfo, BaseViewHolder>(data) {
    private var mListener: OnItemClickListener<UserInterestCarInfo>? = null

    /**
     * A null argument is ignored. Any non-null list, including an empty one, replaces the current
     * rows.
     */
    fun addData(data: MutableList<UserInterestCarInfo>?) {
        data?.let {
            mData.clear()
            mData.addAll(it)
            notifyDataSetChanged()
        }
    }

    /**
     * Appends after the existing rows and redraws all of them. A null argument leaves the list
     * unchanged, whereas addMore only accepts a non-null list.
     */
    fun more(data: MutableList<UserInterestCarInfo>?) {
        data?.let {
            mData.addAll(it)
            notifyDataSetChanged()
        }

    }

    override fun convert(holder: BaseViewHolder?, item: UserInterestCarInfo?) {
        if (holder is UserInterestSelectHolder) {
            holder.onBind(item)
        }
        holder?.itemView?.setOnClickListener { v -> if (mListener != null) mListener!!.onItemClick(holder.adapterPosition, item) }
    }
    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        return UserInterestSelectHolder(parent?.context,parent)
    }

    fun clearData() {
        mData.clear()
    }

    fun addMore(infoList: MutableList<UserInterestCarInfo>) {
        mData.addAll(infoList)
        notifyDataSetChanged()
    }

    fun setOnItemClick(listener: OnItemClickListener<UserInterestCarInfo>){
        mListener = listener
    }

    interface OnItemClickListener<T> {
        fun onItemClick(pos: Int, data: UserInterestCarInfo?)
    }
}
