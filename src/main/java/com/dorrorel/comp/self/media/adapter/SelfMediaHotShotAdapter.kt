/*
 * Shows a paged list of hot-shot items with one row layout and one holder type. setData replaces
 * the list, more appends a page, and convert tells each holder whether it is the last row and
 * passes the click listener as OnItemHotShotClick so focus clicks can be reported.
 */
package com.dorrorel.comp.self.media.adapter

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.comp.self.media.R
import com.dorrorel.comp.self.media.data.SelfMediaHotShot
import com.dorrorel.comp.self.media.data.SelfMediaHotShotItem
import com.dorrorel.comp.self.media.holder.SelfMediaHotShotHolder
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

class SelfMediaHotShotAdapter @JvmOverloads constructor(datas: List<SelfMediaHotShotItem>? = null) :
    LoadMoreAdapter<SelfMediaHotShotItem, BaseViewHolder>(datas) {

    init {
        // Registers view type 1 with its layout, which onCreateDefViewHolder turns into a
        // SelfMediaHotShotHolder.
        addItemType(1, R.layout.self_media_item_hot_shot)
    }

    fun clear() {
        mData.clear()
        notifyDataSetChanged()
    }

    fun setData(data: List<SelfMediaHotShotItem>?){
        // Starts a fresh list instead of clearing the old one, so a list held earlier by a caller
        // is no longer the adapter's list.
        mData = ArrayList<SelfMediaHotShotItem>()
        data?.let {
            // A non-null list is copied into the adapter's own list. Null leaves the adapter empty.
            mData.addAll(it)
        }
        notifyDataSetChanged()
    }

    /**
     * Returns -1 when the item is not in the list.
     */
    fun indexItem(data:SelfMediaHotShotItem):Int{
        return mData.indexOf(data)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            1 -> {
                SelfMediaHotShotHolder(parent)
            }
            else -> super.onCreateDefViewHolder(parent, viewType)

        }
    }

    override fun convert(helper: BaseViewHolder, item: SelfMediaHotShotItem) {
        (helper as? SelfMediaHotShotHolder)?.onBindView(mContext, item, data.size == helper.adapterPosition + 1,
            onItemClickListener as OnItemHotShotClick?)
    }

    /**
     * Appends the page's items and redraws the whole list.
     */
    fun more(t: SelfMediaHotShot) {
        mData.addAll(t.list)
        notifyDataSetChanged()
    }

    /**
     * Extends the base item-click listener with a focus callback; convert expects the installed
     * click listener to be this type.
     */
    interface OnItemHotShotClick : BaseQuickAdapter.OnItemClickListener {
        fun onFocusClick(data: SelfMediaHotShotItem?)
    }
}
