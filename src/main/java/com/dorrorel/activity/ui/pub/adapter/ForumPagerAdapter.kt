/*
 * Feeds ForumResp items into a RecyclerView through ForumPagerHolder rows inflated from the
 * post-selector item layout. The caller registers a ForumClickListener with setListener and swaps
 * the whole list with update. On each bind, convert hands that listener to the holder and lets the
 * holder fill its views through RecyclerHolderBinder.
 */
package com.dorrorel.activity.ui.pub.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.pub.holder.ForumPagerHolder
import com.dorrorel.core.internal.RecyclerHolderBinder
import com.dorrorel.data.entity.ForumResp
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

class ForumPagerAdapter(data: List<ForumResp>) : LoadMoreAdapter<ForumResp, BaseViewHolder>(data) {    //论坛选择适配器

    private var mListener: ForumClickListener? = null

    interface ForumClickListener {
        fun onItemClick(data: ForumResp?)
    }

    fun setListener(listener: ForumClickListener?) {
        mListener = listener
    }

    /**
     * The list is cleared before the null check, so passing null leaves the adapter empty rather
     * than keeping the old rows; getData() must be non-null here because of the !!.
     */
    fun update(list: List<ForumResp>?) {
        getData()!!.clear()
        if (list != null) getData()!!.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return ForumPagerHolder(
                this, LayoutInflater.from(parent.context).inflate(R.layout.item_post_selector_layout, parent, false))
    }

    override fun convert(helper: BaseViewHolder?, item: ForumResp?) {
        if (item == null) return
        if (helper is ForumPagerHolder) {
            // The listener is pushed again on every bind, so a listener set after rows are on
            // screen reaches those rows only when they are next bound.
            helper.setListener(mListener)
        }
        if (helper is RecyclerHolderBinder<*>) (helper as RecyclerHolderBinder<Any?>).onBindView(helper.itemView.context, item)
    }
}
