/*
 * Shows a flat list of parent rows, where an expanded parent has one child row holding a copy of
 * its content directly below it. Parent holders call back into the private listener. The listener
 * finds the parent by id, flips its isExpand flag, and inserts or removes the row at parent
 * position plus one. Rows must be loaded through initData before any click can arrive.
 */
package com.dorrorel.activity.ui.articles.energy.handbook

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class HandBookAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mList = ArrayList<HandBookInfo>()

    /**
     * Copies only the content and marks the row as a child, so onCreateViewHolder picks the
     * children holder for it.
     */
    private fun getChildDataBean(handBookInfo: HandBookInfo): HandBookInfo {
        val childInfo = HandBookInfo()
        childInfo.content = handBookInfo.content
        childInfo.type = HandBookInfo.CHILD_ITEM

        return childInfo
    }

    protected fun getCurrentPosition(id: Int): Int {
        val size = mList.size

        // Linear scan that returns the first row whose id matches, or -1 when none does; for
        // example, ids [3, 7, 9] and id 7 give 1.
        return (0 until size).firstOrNull { mList[it].id == id } ?: -1
    }

    /**
     * Any unknown view type falls back to the parent holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        HandBookInfo.PARENT_ITEM -> HandBookParentHolder(parent)
        HandBookInfo.CHILD_ITEM -> HandBookChildrenHolder(parent)
        else -> HandBookParentHolder(parent)
    }

    override fun getItemCount() = mList.size

    /**
     * Only parent rows get the click listener; child rows just display text.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, index: Int) {
        when (holder) {
            is HandBookParentHolder -> holder.onBindView(mList[index], mItemClickListener)
            is HandBookChildrenHolder -> holder.onBindView(mList[index])
        }
    }

    override fun getItemViewType(position: Int): Int = mList[position].type

    fun initData(data: List<HandBookInfo>) {
        mList.clear()
        mList.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * 添加数据
     */
    fun add(data: HandBookInfo, position: Int) {
        mList.add(position, data)
        notifyItemInserted(position)
    }

    /**
     * 移除数据
     */
    protected fun remove(position: Int) {
        mList.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * Each adapter owns this listener and passes it to every parent holder it binds.
     */
    private val mItemClickListener: ItemClickListener = object : ItemClickListener {
        override fun onExpandChildren(data: HandBookInfo) {
            val parentPosition = getCurrentPosition(data.id)
            data.isExpand = true
            add(getChildDataBean(data), parentPosition + 1)
        }

        override fun onHideChildren(data: HandBookInfo) {
            val parentPosition = getCurrentPosition(data.id)
            data.isExpand = false
            // Hiding removes whatever row sits right after the parent, which is the child that
            // onExpandChildren inserted there.
            remove(parentPosition + 1)
        }
    }

    interface ItemClickListener {
        fun onExpandChildren(data: HandBookInfo)
        fun onHideChildren(data: HandBookInfo)
    }
}
