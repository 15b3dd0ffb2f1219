/*
 * Lists a reply thread with two row kinds, a parent row and child rows, each inflated into its own
 * holder that binds itself through RecyclerHolderBinder. convert passes each non-null item to its
 * holder. onPraise refreshes only the action area of a row that is currently visible. onReply
 * inserts a new item at index 1, and a child row's highlight is cleared when its view detaches.
 */
package com.dorrorel.comp.self.media.detail

import android.view.LayoutInflater
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.comp.self.media.R
import com.dorrorel.comp.self.media.detail.data.SelfMediaReplyDetailItem
import com.dorrorel.core.internal.RecyclerHolderBinder
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

class SelfMediaReplyDetailAdapter @JvmOverloads constructor(
        data: List<SelfMediaReplyDetailItem>? = null
) : LoadMoreAdapter<SelfMediaReplyDetailItem, BaseViewHolder>(data) {

    /**
     * Registers a layout for each view type; onCreateDefViewHolder inflates the same layouts
     * itself so it can return the typed holders.
     */
    init {
        addItemType(PARENT, R.layout.self_media_fragment_reply_detail_parent)
        addItemType(CHILD, R.layout.self_media_fragment_reply_detail_child)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
            when (viewType) {
                PARENT -> {
                    LayoutInflater.from(parent.context).inflate(R.layout.self_media_fragment_reply_detail_parent,
                            parent, false).let { SelfMediaReplyDetailParentHolder(this, it) }
                }
                CHILD -> {
                    LayoutInflater.from(parent.context).inflate(R.layout.self_media_fragment_reply_detail_child,
                            parent, false).let { SelfMediaReplyDetailChildHolder(this, it) }
                }
                else -> {
                    super.onCreateDefViewHolder(parent, viewType)
                }
            }

    override fun convert(helper: BaseViewHolder?, item: SelfMediaReplyDetailItem?) {
        if (item == null) return

        // Holders that do not implement RecyclerHolderBinder, such as one from the fallback
        // branch, get no binding here.
        if (helper is RecyclerHolderBinder<*>) {
            (helper as RecyclerHolderBinder<SelfMediaReplyDetailItem>)
                    .onBindView(helper.itemView.context, item)
        }

    }

    /**
     * Clearing on detach cancels any pending highlight runnable, so a recycled view does not keep
     * the highlight colour.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)

        (holder as? SelfMediaReplyDetailChildHolder)?.removeHighlight()

    }

    fun onPraise(data: SelfMediaReplyDetailItem) {
        val position = this.data.indexOf(data)

        // indexOf matches by equals, so an item no longer in the list is ignored. A row scrolled
        // off screen gives null and picks up the change when it is bound again.
        if (position != -1) {
            when (val holder = recyclerView.findViewHolderForAdapterPosition(position)) {
                is SelfMediaReplyDetailParentHolder -> {
                    holder.onBindAction(data)
                }
                is SelfMediaReplyDetailChildHolder -> {
                    holder.onBindAction(data)
                }
            }
        }

    }

    fun onReply(data: SelfMediaReplyDetailItem) {
        // Index 1 puts the new reply directly under the item at index 0.
        addData(1, data)
    }

    companion object {
        private const val PARENT = 0x1
        private const val CHILD = 0x2
    }
}
