/*
 * RecyclerView adapter for search filter options, backed by its own list of untyped items. update
 * replaces the items along with the current content text, a position and a listener, then redraws.
 * Every row gets those same three shared values together with its own item.
 */
package com.dorrorel.activity.ui.pub.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.ui.pub.holder.SearchCommunityFilterHolder
import com.dorrorel.activity.ui.pub.interactor.SearchCommunityFilterListener

class SearchCommunityFilterAdapter : RecyclerView.Adapter<SearchCommunityFilterHolder>() {

    /**
     * Holds a copy of the caller's list, so later changes to that list do not reach the adapter
     * until update runs again.
     */
    private val mDatas = ArrayList<Any>()
    private var mCurrentContent = ""
    private var mPosition = 0
    private var l: SearchCommunityFilterListener? = null

    /**
     * All four values change in one call, so no row binds against a content, position or listener
     * left over from an earlier update.
     */
    fun update(data: List<Any>, currentContent: String, position: Int, listener: SearchCommunityFilterListener?) {
        mDatas.clear()
        mDatas.addAll(data)
        mCurrentContent = currentContent
        mPosition = position
        l = listener
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchCommunityFilterHolder {
        return SearchCommunityFilterHolder(parent)
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    override fun onBindViewHolder(holder: SearchCommunityFilterHolder, position: Int) {
        val item = mDatas[position]
        holder.onBindView(item, mCurrentContent, mPosition, l)
    }
}
