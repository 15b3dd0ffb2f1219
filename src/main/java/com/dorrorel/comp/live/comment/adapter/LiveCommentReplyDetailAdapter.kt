/*
 * Shows a reply thread as parent rows (type 1) and child rows (type 2), each with its own layout
 * and holder. convert binds any holder that implements RecyclerHolderBinder. When a child row's
 * view is detached, its highlight is cleared. onReply inserts a new item just below the first row.
 * onPraise looks up the item and refreshes only the holder currently on screen for it.
 */
package com.dorrorel.comp.live.comment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.comp.live.R
import com.dorrorel.comp.live.comment.data.LiveCommentReplyDetailItem
import com.dorrorel.comp.live.comment.holder.LiveCommentReplyDetailChildHolder
import com.dorrorel.comp.live.comment.holder.LiveCommentReplyDetailParentHolder
import com.dorrorel.core.internal.RecyclerHolderBinder
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

class LiveCommentReplyDetailAdapter(data: MutableList<LiveCommentReplyDetailItem>? = null) : LoadMoreAdapter<LiveCommentReplyDetailItem, BaseViewHolder>(data) {

    init {
        addItemType(1, R.layout.live_comment_fragment_article_reply_detail_parent)
        addItemType(2, R.layout.live_comment_fragment_article_reply_detail_child)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> LiveCommentReplyDetailParentHolder(this, inflater.inflate(
                    R.layout.live_comment_fragment_article_reply_detail_parent, parent, false))
            2 -> LiveCommentReplyDetailChildHolder(this, inflater.inflate(
                    R.layout.live_comment_fragment_article_reply_detail_child, parent, false))
            else -> super.onCreateDefViewHolder(parent, viewType)
        }
    }

    override fun convert(helper: BaseViewHolder?, item: LiveCommentReplyDetailItem?) {
        if (item != null) {
            (helper as? RecyclerHolderBinder<LiveCommentReplyDetailItem>)?.onBindView(helper.itemView.context, item)
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as? LiveCommentReplyDetailChildHolder)?.removeHighlight()
    }

    fun onReply(data: LiveCommentReplyDetailItem) {
        // Inserts at index 1, directly under the row at index 0; e.g. [P, A, B] becomes [P, new,
        // A, B].
        addData(1, data)
    }

    fun onPraise(data: LiveCommentReplyDetailItem) {
        // indexOf matches by equals, and the method does nothing when the item is absent (-1).
        val indexOf = this.data.indexOf(data)
        if (indexOf != -1) {
            // Returns null for rows that are not laid out, so off-screen rows are skipped here and
            // pick up their state at their next bind.
            val viewHolder = recyclerView.findViewHolderForAdapterPosition(indexOf)
            if (viewHolder is LiveCommentReplyDetailParentHolder) {
                // Calls onBindAction instead of a full rebind, so only the holder's action part is
                // refreshed.
                viewHolder.onBindAction(data)
            } else if (viewHolder is LiveCommentReplyDetailChildHolder) {
                viewHolder.onBindAction(data)
            }
        }
    }
}
