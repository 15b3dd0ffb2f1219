/*
 * Shows a reply thread in a load-more list: view type 1 is bound by the parent holder and view
 * type 2 by the child holder. Each holder fills its own views through RecyclerHolderBinder.
 * onPraise and onReply let the screen update single rows instead of rebuilding the whole list.
 */
package com.dorrorel.comp.articles.reply

import android.view.LayoutInflater
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.comp.articles.R
import com.dorrorel.comp.articles.reply.data.ArticleReplyDetailItem
import com.dorrorel.core.internal.RecyclerHolderBinder
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

class ArticleReplyDetailAdapter(
    data: MutableList<ArticleReplyDetailItem>? = null
) : LoadMoreAdapter<ArticleReplyDetailItem, BaseViewHolder>(data) {

    /**
     * onCreateDefViewHolder inflates these same layouts itself so it can return the custom holder
     * classes.
     */
    init {
        addItemType(1, R.layout.article_fragment_article_reply_detail_parent)
        addItemType(2, R.layout.article_fragment_article_reply_detail_child)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> {
                val itemView = inflater.inflate(R.layout.article_fragment_article_reply_detail_parent, parent, false)
                ArticleReplyDetailParentHolder(this, itemView)
            }
            2 -> {
                val itemView = inflater.inflate(R.layout.article_fragment_article_reply_detail_child, parent, false)
                ArticleReplyDetailChildHolder(this, itemView)
            }
            else -> super.onCreateDefViewHolder(parent, viewType)
        }
    }

    override fun convert(helper: BaseViewHolder?, item: ArticleReplyDetailItem?) {
        item ?: return
        (helper as? RecyclerHolderBinder<ArticleReplyDetailItem>)?.onBindView(helper.itemView.context, item)
    }

    /**
     * Cancels a pending highlight on child rows leaving the screen, so the delayed reset never
     * runs on a recycled view.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as? ArticleReplyDetailChildHolder)?.removeHighlight()
    }

    fun onPraise(data: ArticleReplyDetailItem) {
        // indexOf relies on equals, and a holder is found only for a row that is laid out. Rows
        // off screen are updated by convert when they next bind, and only the action area is
        // rebound.
        val index = this.data.indexOf(data)
        if (index != -1) {
            val holder = recyclerView.findViewHolderForAdapterPosition(index)
            when (holder) {
                is ArticleReplyDetailParentHolder -> holder.onBindAction(data)
                is ArticleReplyDetailChildHolder -> holder.onBindAction(data)
            }
        }
    }

    /**
     * Inserts at index 1, directly after the first item, so the list must already hold at least
     * one item.
     */
    fun onReply(data: ArticleReplyDetailItem) {
        addData(1, data)
    }
}
