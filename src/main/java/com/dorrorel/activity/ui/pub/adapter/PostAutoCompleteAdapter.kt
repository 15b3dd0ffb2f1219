/*
 * Shows Associative suggestions in PostAutoCompleteHolder rows and reports taps to a
 * PostAutoCompleteClickListener. update replaces the whole list, and more appends a page; both
 * redraw every row. convert fills each row through RecyclerHolderBinder, then gives the row a
 * click handler tied to that item.
 */
package com.dorrorel.activity.ui.pub.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.pub.PostAutoCompleteClickListener
import com.dorrorel.activity.ui.pub.holder.PostAutoCompleteHolder
import com.dorrorel.core.internal.RecyclerHolderBinder
import com.dorrorel.data.entity.Associative
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

class PostAutoCompleteAdapter(data: List<Associative>) : LoadMoreAdapter<Associative, BaseViewHolder>(data) {
    var mClickListener: PostAutoCompleteClickListener? = null
    fun update(list: List<Associative?>?) {
        data.clear()
        // A null list leaves the adapter empty, since the clear has already run.
        if (list != null) data.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * A null page is ignored, while an empty page still triggers a full redraw.
     */
    fun more(list: List<Associative>?) {
        if (list != null) {
            data.addAll(list)
            notifyDataSetChanged()
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = PostAutoCompleteHolder(this, LayoutInflater.from(
                parent.context).inflate(R.layout.item_post_selector_layout, parent, false))
        return holder as BaseViewHolder
    }

    override fun convert(helper: BaseViewHolder?, item: Associative?) {
        if (item == null) return
        if (helper is RecyclerHolderBinder<*>) {
            (helper  as RecyclerHolderBinder<Any?>).onBindView(helper.itemView.context, item)
        }
        // The handler is set anew on each bind, so a recycled row reports the item it shows now.
        // mClickListener is read at tap time, so a listener set later still takes effect.
        helper?.itemView?.setOnClickListener {
            if (mClickListener != null) mClickListener!!.onItemClick(item)
        }
    }

    fun setClickListener(listener: PostAutoCompleteClickListener) {
        mClickListener = listener
    }
}
