/*
 * Lists plain strings through the same holder as the extend-info adapter and reports a tap as the
 * string and its index. Unlike that adapter and the vote adapter, no type number travels with the
 * click. Nothing shows until update fills the list.
 */
package com.dorrorel.activity.ui.discovery.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.ui.discovery.viewholder.ParagraphEditorExtendInfoItemHolder

class ParagraphEditorRewardAdapter : RecyclerView.Adapter<ParagraphEditorExtendInfoItemHolder>() {
    private var mListener: RewardClickListener? = null
    private var mData: ArrayList<String> = ArrayList()
    private var mCurrentContent = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ParagraphEditorExtendInfoItemHolder(parent)

    override fun getItemCount(): Int = mData.size

    override fun onBindViewHolder(holder: ParagraphEditorExtendInfoItemHolder, position: Int) {
        val str = mData[position]
        holder.onBindView(str, mCurrentContent)
        holder.itemView.setOnClickListener {
            mListener?.onRewardClick(mData[position], position)
        }
    }

    /**
     * The data, the highlighted value and the listener are replaced together, then
     * notifyDataSetChanged rebinds every visible row.
     */
    fun update(data: List<String>, currentContent: String, listener: RewardClickListener?) {
        mData.clear()
        mData.addAll(data)
        mCurrentContent = currentContent
        mListener = listener
        notifyDataSetChanged()
    }

    interface RewardClickListener {
        fun onRewardClick(content: String, dataIndex: Int)
    }
}
