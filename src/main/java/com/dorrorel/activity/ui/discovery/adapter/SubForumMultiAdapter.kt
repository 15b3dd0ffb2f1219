/*
 * Binds SubForum items into SubForumMultiItemHolder rows and hands each holder the post-list click
 * listener from PostListAdapter. The list and listener are public fields, set directly or through
 * setData and setListener. Only setData calls notifyDataSetChanged, so assigning mList directly
 * leaves the shown rows unchanged until something else notifies.
 */
package com.dorrorel.activity.ui.discovery.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.ui.discovery.viewholder.SubForumMultiItemHolder
import com.dorrorel.activity.ui.forum.adapter.PostListAdapter
import com.dorrorel.data.entity.SubForum

class SubForumMultiAdapter: RecyclerView.Adapter<SubForumMultiItemHolder>() {
    var mListener: PostListAdapter.OnPostListItemClickListener? = null
    var mList:List<SubForum>? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SubForumMultiItemHolder {
        return SubForumMultiItemHolder(parent.context, parent)
    }

    override fun getItemCount(): Int {
        // Without a list there are no rows, so onBindViewHolder is not asked for a position.
        return if (mList == null) 0 else mList!!.size
    }

    override fun onBindViewHolder(holder: SubForumMultiItemHolder, position: Int) {
        holder.setListener(mListener)
        holder.bindView(mList?.get(position))
    }

    fun setListener(itemClickListener: PostListAdapter.OnPostListItemClickListener?){
        mListener = itemClickListener
    }

    fun setData(subForumList: List<SubForum>){
        mList = subForumList
        notifyDataSetChanged()
    }

}
