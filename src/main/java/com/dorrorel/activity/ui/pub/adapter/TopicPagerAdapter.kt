/*
 * Lists topic posts and offers both a replace and an append operation. update clears the list,
 * refills it and notifies, while more only appends. convert pushes the current listener into each
 * TopicPagerHolder before binding, so a listener set later reaches rows only as they rebind.
 */
package com.dorrorel.activity.ui.pub.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.pub.holder.TopicPagerHolder
import com.dorrorel.core.internal.RecyclerHolderBinder
import com.dorrorel.data.model.PostEntity
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

/**
 * <p> 话题Pager列表
 */

class TopicPagerAdapter constructor(data: MutableList<PostEntity>) : LoadMoreAdapter<PostEntity, BaseViewHolder>(data) {

    private var mListener: TopicClickListener? = null

    /**
     * A null list leaves the adapter empty but still notified.
     */
    fun update(list: List<PostEntity>?) {
        data.clear()
        if (null != list) {
            data.addAll(list)
        }
        notifyDataSetChanged()
    }

    /**
     * Nothing is notified here, so appended posts stay invisible until the caller notifies, e.g.
     * with notifyItemRangeInserted.
     */
    fun more(list: List<PostEntity>?) {
        if (null != list) {
            data.addAll(list)
        }
    }

    fun setListener(listener: TopicClickListener) {
        mListener = listener
    }

    /**
     * Every view type gets the same holder and layout.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return TopicPagerHolder(this,
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_topic_search_apply, parent, false))

    }

    override fun convert(helper: BaseViewHolder?, item: PostEntity?) {
        // Null items are skipped, so neither the listener nor the bound data changes for that row.
        item?.let {
            (helper as? TopicPagerHolder)?.setListener(mListener)
            (helper as? RecyclerHolderBinder<PostEntity>)?.onBindView(helper.itemView.context, it)
        }
    }

    interface TopicClickListener {
        fun onItemClick(data: PostEntity)
    }
}
