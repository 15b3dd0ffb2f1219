/*
 * Shows the reply detail list with two row kinds: type 1 is a first-level reply and type 2 is a
 * second-level reply. Each kind is built by its own holder class. Binding goes through the
 * holder's RecyclerHolderBinder.onBindView. onPraise redraws only the praise and review views of a
 * row that is on screen, and onReply inserts a new reply just after the first item.
 */
package com.dorrorel.activity.ui.shortvideo.details

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.core.internal.RecyclerHolderBinder
import com.dorrorel.data.entity.ReplyDetailItem
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

class CommonReplyDetailAdapter @JvmOverloads constructor(data: List<ReplyDetailItem>? = null)
    : LoadMoreAdapter<ReplyDetailItem, BaseViewHolder>(data) {

    init {
        // 1: parent reply, 2: child reply
        addItemType(1, R.layout.fragment_short_video_reply_detail_parent)
        addItemType(2, R.layout.fragment_short_video_reply_detail_child)
    }

    /**
     * Types 1 and 2 get the custom holders so that convert can later cast them to
     * RecyclerHolderBinder. Any other type falls back to the base holder.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {

        var mediaViewHolder: BaseViewHolder

        val layoutInflater = LayoutInflater.from(parent.context)

        when (viewType) {
            1 -> mediaViewHolder =
                    CommonReplyDetailParentHolder(this, layoutInflater.inflate(R.layout.fragment_short_video_reply_detail_parent, parent, false))
            2 -> mediaViewHolder =
                    CommonReplyDetailChildHolder(this, layoutInflater.inflate(R.layout.fragment_short_video_reply_detail_child, parent, false))
            else -> mediaViewHolder = super.onCreateDefViewHolder(parent, viewType)
        }

        return mediaViewHolder
    }

    /**
     * A null item is skipped. A fallback holder that does not implement RecyclerHolderBinder fails
     * the safe cast and is left unbound.
     */
    override fun convert(helper: BaseViewHolder?, item: ReplyDetailItem?) {
        item?.run {
            (helper as? RecyclerHolderBinder<ReplyDetailItem>)?.onBindView(helper.itemView.context, this)
        }
    }

    /**
     * Clears any pending highlight so that a child row leaving the window does not keep its tinted
     * background or its delayed callback.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)

        (holder as? CommonReplyDetailChildHolder)?.removeHighlight()
    }

    /**
     * Finds the item by equality in data, and -1 means it is not listed. Only the action views are
     * rebound, so the text and images stay untouched. If the row is off screen,
     * findViewHolderForAdapterPosition gives null, neither branch runs, and the new state appears
     * on the next full bind.
     */
    fun onPraise(data: ReplyDetailItem) {
        val indexOf = this.data.indexOf(data)
        if (indexOf == -1) return

        recyclerView.findViewHolderForAdapterPosition(indexOf).run {
            if (this is CommonReplyDetailParentHolder) {
                onBindAction(data)
            } else if (this is CommonReplyDetailChildHolder) {
                onBindAction(data)
            }
        }
    }

    fun onReply(data: ReplyDetailItem){

        // Index 1 puts the reply right after the first item, so [p, a, b] becomes [p, new, a, b].
        addData(1,data)
    }
}
