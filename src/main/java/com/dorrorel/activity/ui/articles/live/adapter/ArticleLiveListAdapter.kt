/*
 * Feeds a mixed list of plain objects to a RecyclerView and picks one of three holders for each
 * row from the row's runtime shape. An ArrayList row whose first element is a LiveEntity is shown
 * as a head-picture holder. Any other ArrayList row is shown as a notice holder, and every other
 * row goes to a LiveHolder as a LiveEntity. setList replaces the rows, addData appends them, and
 * each one redraws the whole list. Rows that are BaseFeedEntity report exposure when they are
 * attached.
 */
package com.dorrorel.activity.ui.articles.live.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.ui.articles.live.holder.ArticleLiveHeadPicHolder
import com.dorrorel.activity.ui.articles.live.holder.ArticleLiveNoticeHolder
import com.dorrorel.core.utils.ExposureTools
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.model.LiveEntity
import com.dorrorel.holder.LiveHolder
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter

class ArticleLiveListAdapter : SmartRecyclerAdapter<Any, RecyclerView.ViewHolder>() {
    // 数据源
    var mList: ArrayList<Any> = ArrayList()

    /**
     * Stays null until setFragmentManager is called, and head-picture holders are handed whatever
     * value it has at bind time.
     */
    var mFragmentManager: FragmentManager? = null

    /**
     * Returns the adapter's own backing list, not a copy, so edits to it show only after a notify
     * call.
     */
    fun getListData(): ArrayList<Any> = mList

    override fun getViewType(position: Int): Int {
        return if (mList[position] is ArrayList<*>) {
            // Only element 0 decides the row kind, and an empty inner list has no element 0, so
            // indexing it throws.
            if ((mList[position] as ArrayList<*>)[0] is LiveEntity) 0 else -1
        } else {
            1
        }
    }

    /**
     * Copies the entries into the existing mList, so later changes to the caller's list do not
     * alter the rows.
     */
    fun setList(list: ArrayList<Any>) {
        mList.clear()
        mList.addAll(list)
        notifyDataSetChanged()
    }

    fun setFragmentManager(fragmentManager: FragmentManager) {
        mFragmentManager = fragmentManager
    }

    fun addData(list: List<Any>) {
        mList.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Any? {
        return mList[position]
    }

    override fun getCount(): Int {
        return mList.size
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Only rows inside the current list range that are feed entities are handed to
        // ExposureTools.
        if ((holder.adapterPosition < count) && getItem(holder.adapterPosition) is BaseFeedEntity) {
            ExposureTools.getInstance().onAttachWindow(holder, getItem(holder.adapterPosition) as BaseFeedEntity)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater?, parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            return ArticleLiveHeadPicHolder(parent?.context, parent!!)
        } else if (viewType == -1) {
            return ArticleLiveNoticeHolder(parent?.context, parent!!)
        }
        return LiveHolder(parent?.context, parent!!)
    }

    /**
     * Each holder class matches one view type from getViewType, and the casts below rely on that
     * match.
     */
    override fun onBindViewHolder(context: Context?, holder: RecyclerView.ViewHolder?, position: Int) {
        if (holder is ArticleLiveHeadPicHolder) {
            holder.setFragmentManager(mFragmentManager)
            holder.onBindView(context, getItem(position) as List<*>)
        } else if (holder is ArticleLiveNoticeHolder) {
            holder.onBind(getItem(position))
        } else if (holder is LiveHolder) {
            holder.onBindView(this, getItem(position) as LiveEntity, null, false)
        }
    }
}
