/*
 * Shows a list of PostSortItem rows in a RecyclerView, each bound by a PostSortHolder that also
 * gets the current listener and the list size. The adapter keeps its own copy of the items. The
 * constructor fills that copy, and update replaces it entirely, so later changes to the caller's
 * list do not reach the rows.
 */
package com.dorrorel.activity.ui.discovery.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.ui.discovery.viewholder.PostSortHolder
import com.dorrorel.data.entity.PostSortItem

class PostSortAdapter(items: List<PostSortItem>) : RecyclerView.Adapter<PostSortHolder>() {
    private var mListener: OnSortClickInterface? = null
    private var data = ArrayList<PostSortItem>()

    init {
        data.addAll(items)
    }

    interface OnSortClickInterface {
        fun onSortClick(item: PostSortItem)
    }

    fun setListener(listener: OnSortClickInterface?) {
        mListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostSortHolder {
        val inflater = LayoutInflater.from(parent.context)
        return PostSortHolder(inflater, parent)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: PostSortHolder, position: Int) {
        // The listener is reattached on every bind, so one set after rows were shown reaches them
        // the next time they are bound.
        holder.setListener(mListener)
        holder.bindData(data[position], data.size)
    }

    fun update(sorts: List<PostSortItem>?) {
        data.clear()
        sorts?.let {
            data.addAll(it)
        }
        notifyDataSetChanged()
    }

}
