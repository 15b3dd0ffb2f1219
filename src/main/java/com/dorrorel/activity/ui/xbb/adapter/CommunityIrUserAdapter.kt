/*
 * Shows recommended users in a RecyclerView, followed by "more" items. refreshData replaces the
 * list with the users plus a string marker, stores the RecyclerView and rebinds every row.
 * getItemViewType decides whether a row is a user or a "more" item, and onBindViewHolder casts the
 * holder and the entry to match. The listener is copied onto each holder when it is bound.
 */
package com.dorrorel.activity.ui.xbb.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.ui.xbb.inter.CommunityUserListener
import com.dorrorel.activity.ui.xbb.viewholder.CommunityIrUserItemHolder
import com.dorrorel.activity.ui.xbb.viewholder.CommuntiyIrUserRecommendMoreHolder
import com.dorrorel.data.entity.PostIrUserEntity

/**
 *  社区-看车页面-推荐关注用户
 */
class CommunityIrUserAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val VIEW_TYPE_USER = -1
    val VIEW_TYPE_USER_MORE = -2
    val RECOMMEND_USER_MAXCOUNT = 10
    var listener: CommunityUserListener<Any>? = null
    /**
     * Holds PostIrUserEntity entries and then a String marker, so the element type is Any.
     */
    var mDataList: ArrayList<Any>? = ArrayList()
    var mRv: RecyclerView? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        if (viewType == VIEW_TYPE_USER) {
            val itemHolder = holder as CommunityIrUserItemHolder
            itemHolder.listener = listener
            // The cast depends on getItemViewType returning VIEW_TYPE_USER only for a
            // PostIrUserEntity. mRv stays null until refreshData runs.
            itemHolder.onBindData(holder.itemView.context, mDataList?.get(position) as PostIrUserEntity, mRv, position)
        } else if (viewType == VIEW_TYPE_USER_MORE) {
            val moreHolder = holder as CommuntiyIrUserRecommendMoreHolder
            moreHolder.listener = listener
            moreHolder.onBindData()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // VIEW_TYPE_USER_MORE and any other code build the more holder.
        return if (viewType == VIEW_TYPE_USER){
                    CommunityIrUserItemHolder(parent)
                }else{
                    CommuntiyIrUserRecommendMoreHolder(parent)
                }
    }

    /**
     * Only positions 0..9 that hold a user are user items; the trailing marker and every position
     * from 10 on, whatever it holds, render as the more item.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position < RECOMMEND_USER_MAXCOUNT && mDataList?.getOrNull(position) is PostIrUserEntity) {
                    VIEW_TYPE_USER
                } else {
                    VIEW_TYPE_USER_MORE
                }
    }

    override fun getItemCount(): Int {
        // With 12 users this returns 13, and positions 10 to 12 all show as more items.
        return mDataList?.size ?: 0
    }

    fun refreshData(data: List<PostIrUserEntity>, rv: RecyclerView?) {
       mDataList?.apply {
           clear()
           addAll(data)
           // trailing marker entry for the "more users" item
           add("TYPE_MORE_USER")
       }
        // This is stored before notifying, so rebound rows receive the new RecyclerView.
        this.mRv = rv
        this.notifyDataSetChanged()
    }
}
