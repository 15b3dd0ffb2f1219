/*
 * Shows reply items in a load-more list that uses a single view type, 1. Each holder is created by
 * onCreateDefViewHolder and is bound in convert through its own onBindView.
 */
package com.dorrorel.comp.self.media.detail

import android.view.LayoutInflater
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.comp.self.media.R
import com.dorrorel.comp.self.media.detail.data.SelfMediaReplyItem
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

class SelfMediaReplyListAdapter(data: MutableList<SelfMediaReplyItem>?) : LoadMoreAdapter<SelfMediaReplyItem, BaseViewHolder>(data) {

    /**
     * The listener is passed to holders only when they are created. Holders created before
     * setChildListener do not get it.
     */
    var mListener: ISelfMediaChildReplyListListener? = null

    init {
        addItemType(1, R.layout.self_media_fragment_reply_list_item)
    }

    fun setChildListener(listener: ISelfMediaChildReplyListListener) {
        mListener = listener
    }

    override fun convert(helper: BaseViewHolder?, item: SelfMediaReplyItem?) {
        // Binding happens only when the holder is a SelfMediaReplyListItemHolder and the item is
        // non-null.
        if (helper is SelfMediaReplyListItemHolder && item != null) {
            helper.onBindView(helper.itemView.context, item)
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        when (viewType) {
            1 -> {
                val vh = SelfMediaReplyListItemHolder(this,
                        LayoutInflater.from(parent.context).inflate(R.layout.self_media_fragment_reply_list_item, parent, false))
                mListener?.let { vh.setChildListener(it) }
                return vh
            }
        }
        // View types other than 1 fall back to the base adapter's holder.
        return super.onCreateDefViewHolder(parent, viewType)
    }

}
