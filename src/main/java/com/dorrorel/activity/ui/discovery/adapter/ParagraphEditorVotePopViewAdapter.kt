/*
 * Lists plain strings through the shared holder like the reward adapter, but also passes the type
 * number stored by update into each click, as the extend-info adapter does. Before the first
 * update, the type is 1001 and the list is empty.
 */
package com.dorrorel.activity.ui.discovery.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.ui.discovery.viewholder.ParagraphEditorExtendInfoItemHolder

class ParagraphEditorVotePopViewAdapter : RecyclerView.Adapter<ParagraphEditorExtendInfoItemHolder>() {
    private var mListener: ItemClickListener? = null
    private var mData: ArrayList<String> = ArrayList()
    private var mCurrentContent = ""
    private var currentType = 1001
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ParagraphEditorExtendInfoItemHolder(parent)

    override fun getItemCount(): Int = mData.size

    override fun onBindViewHolder(holder: ParagraphEditorExtendInfoItemHolder, position: Int) {
        val str = mData[position]
        holder.onBindView(str, mCurrentContent)
        holder.itemView.setOnClickListener {
            mListener?.onItemClick(mData[position], position,currentType)
        }
    }

    /**
     * The order of these assignments does not matter, because nothing is rebound until
     * notifyDataSetChanged runs at the end.
     */
    fun update(data: List<String>, currentContent: String, listener: ItemClickListener?,type : Int) {
        currentType = type
        mData.clear()
        mData.addAll(data)
        mCurrentContent = currentContent
        mListener = listener
        notifyDataSetChanged()
    }

    interface ItemClickListener {
        fun onItemClick(content: String, dataIndex: Int,type : Int)
    }
}
