/*
 * Feeds a list of SubForum items to SmartRecyclerAdapter, which calls back into getCount, getItem,
 * onCreateViewHolder and onBindViewHolder. Each row is a SubForumListHolder bound with its item.
 * setData stores the caller's list reference and refreshes the whole list.
 */
package com.dorrorel.activity.ui.discovery.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.dorrorel.activity.ui.discovery.viewholder.SubForumListHolder
import com.dorrorel.data.entity.SubForum
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter

class SubForumListKtAdapter: SmartRecyclerAdapter<SubForum,SubForumListHolder>(){
    private var mList:List<SubForum>? = null

    override fun onBindViewHolder(context: Context?, holder: SubForumListHolder?, position: Int) {
        holder?.onBindView(context,getItem(position))
    }

    fun setData(mList:List<SubForum>?){
        this.mList = mList
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): SubForum? = mList?.get(position)

    override fun getCount(): Int {
        // A null list, before any setData or after setData(null), reports zero rows.
        return if (mList == null) 0 else mList!!.size
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup?,
        viewType: Int
    ): SubForumListHolder = SubForumListHolder(parent?.context,parent)

}
