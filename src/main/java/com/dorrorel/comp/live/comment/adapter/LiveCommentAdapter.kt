/*
 * Lists top-level comment replies with a single row type. View type 1 is inflated from the reply
 * layout into a LiveCommentHolder. In convert, the item is bound first, then the adapter's current
 * report listener is handed to the holder. Any other view type falls back to the base adapter's
 * holder creation.
 */
package com.dorrorel.comp.live.comment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.comp.live.R
import com.dorrorel.comp.live.comment.ILiveCommentReportListener
import com.dorrorel.comp.live.comment.data.CommentReplyEntity
import com.dorrorel.comp.live.comment.holder.LiveCommentHolder
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

class LiveCommentAdapter(data: MutableList<CommentReplyEntity>?) : LoadMoreAdapter<CommentReplyEntity, BaseViewHolder>(data) {

    /**
     * Read on every bind, so changing it only affects rows bound afterwards, not rows already on
     * screen.
     */
    var onReportListener: ILiveCommentReportListener? = null

    init {
        addItemType(1, R.layout.live_comment_reply_item)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val holder = when (viewType) {
            1 -> {
                LiveCommentHolder(this, inflater.inflate(R.layout.live_comment_reply_item, parent, false))
            }
            else -> {
                // Unknown view types get the base adapter's default holder, which convert then
                // leaves unbound.
                super.onCreateDefViewHolder(parent, viewType)
            }
        }
        return holder
    }

    override fun convert(helper: BaseViewHolder?, item: CommentReplyEntity?) {
        // Skips binding when the holder is not a LiveCommentHolder or the item is null.
        if (helper is LiveCommentHolder && item != null) {
            helper.onBindView(helper.itemView.context, item)
            // Reassigned on each bind, so a recycled holder never keeps an older listener.
            helper.listener = onReportListener
        }
    }

}
