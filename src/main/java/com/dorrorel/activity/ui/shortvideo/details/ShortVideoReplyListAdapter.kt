/*
 * Shows reply items in a load-more list, using view type 1 for the reply layout. For that type,
 * onCreateDefViewHolder builds a CommonReplyListItemHolder and gives it the current child
 * listener. convert then has that holder bind each item with the view's context. Any other view
 * type falls back to the base adapter.
 */
package com.dorrorel.activity.ui.shortvideo.details

import android.view.LayoutInflater
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.pub.interactor.ICommonChildReplyListListener
import com.dorrorel.data.entity.ReplyItem
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

class ShortVideoReplyListAdapter(data: List<ReplyItem>?) : LoadMoreAdapter<ReplyItem, BaseViewHolder>(data) {
    init {
        // view type 1: reply item
        addItemType(1, R.layout.fragment_short_video_reply_list_item)
    }

    /**
     * Reads the adapter's current data size each time it is accessed, so it always reflects the
     * list's latest length.
     */
    val count: Int
        get() = data.size

    var mListener: ICommonChildReplyListListener? = null

    /**
     * The listener is passed on only when a holder is created, so holders built before this call
     * never receive it.
     */
    fun setChildListener(listener: ICommonChildReplyListListener) {
        this.mListener = listener
    }

    override fun convert(helper: BaseViewHolder?, item: ReplyItem?) {
        // Null items and holders of other classes are skipped, which leaves the row unbound.
        if (helper is CommonReplyListItemHolder && item != null) {
            helper.onBindView(helper.itemView.context, item)
        }
    }


    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            1 -> {
                val holder = CommonReplyListItemHolder(this, LayoutInflater.from(parent.context).inflate(R.layout.fragment_short_video_reply_list_item, parent, false))
                mListener?.let {
                    holder.setChildListener(it)
                }
                holder
            }
            else -> super.onCreateDefViewHolder(parent, viewType)
        }
    }

}
