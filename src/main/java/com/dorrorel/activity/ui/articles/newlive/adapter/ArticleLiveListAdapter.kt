/*
 * Holds the rows of a live-article list and serves them to the base SmartRecyclerAdapter through
 * getItem and getCount. setList replaces the rows and addData appends to them, and both redraw the
 * whole list. Each row is shown by an ArticleLiveItemHolder, which receives the item cast to
 * ArticleLive.LiveNoticeItem.
 */
package com.dorrorel.activity.ui.articles.newlive.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.ui.articles.newlive.data.ArticleLive
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter

import com.dorrorel.activity.ui.articles.newlive.holder.ArticleLiveItemHolder

class ArticleLiveListAdapter : SmartRecyclerAdapter<Any?, RecyclerView.ViewHolder>() {
    var mFragmentManager: FragmentManager? = null
    var mList: ArrayList<Any> = ArrayList()

    fun getListData(): ArrayList<Any> {
        return mList
    }

    fun setFragmentManager(fragmentManager: FragmentManager) {
        mFragmentManager = fragmentManager
    }

    fun setList(list: ArrayList<Any>) {
        // Clears and refills the same list object rather than replacing it, so a list obtained
        // earlier from getListData still shows the current rows.
        mList.clear()
        mList.addAll(list)
        notifyDataSetChanged()
    }

    fun addData(list: List<Any>){
        mList.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(inflater: LayoutInflater?, parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        // parent is forced non-null, so a call with a null parent throws here.
        return ArticleLiveItemHolder(parent?.context, parent!!)
    }

    override fun onBindViewHolder(context: Context?, holder: RecyclerView.ViewHolder?, position: Int) {
        if (holder is ArticleLiveItemHolder) {
            // Every row must be an ArticleLive.LiveNoticeItem, or this cast throws.
            holder.onBind(getItem(position) as ArticleLive.LiveNoticeItem)
        }
    }


    override fun getItem(position: Int): Any {
        return mList[position]
    }

    override fun getCount(): Int {
        return mList.size
    }

}
