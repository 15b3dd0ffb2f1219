/*
 * Shows live-notice entries in a load-more list that mixes group header rows with detail rows.
 * View type 1 builds a group header holder, and every other type builds a detail holder. convert
 * then dispatches on the holder class. Detail rows also get the adapter's item click listener, so
 * notify-button clicks reach the screen together with the item.
 */
package com.dorrorel.activity.ui.articles.live.adapter

import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.ui.articles.live.data.ArticleLiveNoticeItemDetail
import com.dorrorel.activity.ui.articles.live.holder.ArticleLiveNoticeGroupHolder
import com.dorrorel.activity.ui.articles.live.holder.ArticleLiveNoticeItemDetailHolder
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

class ArticleLiveNoticeListAdapter(data: List<ArticleLiveNoticeItemDetail>?) : LoadMoreAdapter<ArticleLiveNoticeItemDetail, BaseViewHolder>(data) {
    override fun convert(helper: BaseViewHolder?, item: ArticleLiveNoticeItemDetail?) {
        if (helper is ArticleLiveNoticeItemDetailHolder) {
            // The cast needs the registered onItemClickListener to implement
            // OnNotifyClickListener, and any other listener type fails here.
            helper.onBind(item,onItemClickListener as OnNotifyClickListener)
        } else if (helper is ArticleLiveNoticeGroupHolder) {
            helper.onBind(item)
        }
    }

    fun clearData(){
        // Empties the data without notifying, so the view only changes after a later addMore or
        // notify call.
        mData.clear()
    }

    fun addMore(list: List<ArticleLiveNoticeItemDetail>) {
        mData.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        return when (viewType) {
            1 -> {
                ArticleLiveNoticeGroupHolder(parent?.context, parent!!)
            }
            else -> {
                ArticleLiveNoticeItemDetailHolder(parent?.context, parent!!)
            }
        }
    }

    /**
     * Extends the item click listener so that one object set on the adapter also receives notify
     * clicks with their position and item.
     */
    interface OnNotifyClickListener : BaseQuickAdapter.OnItemClickListener {
        fun onNotifyClick(pos: Int,data:ArticleLiveNoticeItemDetail?)
    }
}
