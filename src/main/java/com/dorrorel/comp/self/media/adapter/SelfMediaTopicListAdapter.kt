/*
 * Shows a list of topics with a single row kind: view type 1, registered with its layout and built
 * as a SelfMediaTopicItemHolder. setData replaces the rows, addMore appends rows, and convert
 * binds each non-null item to its holder.
 */
package com.dorrorel.comp.self.media.adapter

import android.view.ViewGroup

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.comp.self.media.R
import com.dorrorel.comp.self.media.data.SelfMediaTopicItem
import com.dorrorel.comp.self.media.holder.SelfMediaTopicItemHolder
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

/*
* 栏目列表
* */
class SelfMediaTopicListAdapter(data: List<SelfMediaTopicItem>? = null)
    : LoadMoreAdapter<SelfMediaTopicItem, BaseViewHolder>(data) {

    init {
        addItemType(1, R.layout.self_media_item_self_media_topic_list)
    }

    /**
     * A null or empty list still clears the rows and refreshes, which leaves the list empty.
     */
    fun setData(articles: List<SelfMediaTopicItem>?) {
        mData.clear()
        if (articles != null && !articles.isEmpty()) {
            mData.addAll(articles)
        }
        notifyDataSetChanged()
    }

    /**
     * Nothing is refreshed when there is nothing to append.
     */
    fun addMore(articles: List<SelfMediaTopicItem>?) {
        if (articles != null && !articles.isEmpty()) {
            mData.addAll(articles)
            notifyDataSetChanged()
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            1 -> SelfMediaTopicItemHolder(parent.context, parent)
            else -> super.onCreateDefViewHolder(parent, viewType)
        }
    }

    override fun convert(helper: BaseViewHolder?, item: SelfMediaTopicItem?) {
        if(helper is SelfMediaTopicItemHolder) {
            // A null item leaves the holder unbound.
            if (item != null) {
                helper.onBindView(item)
            }
        }
    }
}
