/*
 * Lists ParagraphExtendInfoItem entries through the shared ParagraphEditorExtendInfoItemHolder,
 * showing each item's name and marking the one that equals the current content. A tap hands the
 * listener the whole item, its index and the type number stored by the last update. One update
 * call replaces all of this state and redraws the list.
 */
package com.dorrorel.activity.ui.discovery.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.ui.discovery.ParagraphExtendInfoItem
import com.dorrorel.activity.ui.discovery.viewholder.ParagraphEditorExtendInfoItemHolder

class ParagraphEditorExtendInfoAdapter : RecyclerView.Adapter<ParagraphEditorExtendInfoItemHolder>() {
    private var mListener: ExtendInfoClickListener? = null
    private var mData: ArrayList<ParagraphExtendInfoItem> = ArrayList()
    private var mCurrentContent = ""
    /**
     * Stays 1003 until update supplies a type; every tap passes it on unchanged.
     */
    private var currentType = 1003
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ParagraphEditorExtendInfoItemHolder(parent)

    override fun getItemCount(): Int = mData.size

    /**
     * Only the name is compared and shown, while the tap hands over the full item.
     */
    override fun onBindViewHolder(holder: ParagraphEditorExtendInfoItemHolder, position: Int) {
        val str = mData[position].name
        holder.onBindView(str, mCurrentContent)
        holder.itemView.setOnClickListener {
            mListener?.onTypeClick(mData[position], position,currentType)
        }
    }

    fun update(data: List<ParagraphExtendInfoItem>, currentContent: String, listener: ExtendInfoClickListener?,type : Int) {
        currentType = type
        mData.clear()
        mData.addAll(data)
        mCurrentContent = currentContent
        mListener = listener
        notifyDataSetChanged()
    }

    interface ExtendInfoClickListener {
        fun onTypeClick(content: ParagraphExtendInfoItem, dataIndex: Int,type: Int)
    }
}
