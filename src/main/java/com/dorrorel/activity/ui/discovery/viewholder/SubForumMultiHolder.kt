/*
 * Holder for a row that shows sub-forums in a horizontal nested list with an "all" label. bindView
 * accepts any item but acts only on SubForumItem. It keeps one SubForumMultiAdapter per holder,
 * passes the outer click listener down to it, and sends taps on the all label to
 * onOpenAllSubForum.
 */
package com.dorrorel.activity.ui.discovery.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.ui.discovery.adapter.PostListPagerAdapter
import com.dorrorel.activity.ui.discovery.adapter.SubForumMultiAdapter
import com.dorrorel.activity.ui.forum.adapter.PostListAdapter
import com.dorrorel.activity.util.AppUtil
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.db.R

import io.reactivex.functions.Consumer

class SubForumMultiHolder(context: Context, parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(com.dorrorel.activity.R.layout.item_sub_forum_multi_parent, parent, false)) {

    private val mRv: RecyclerView by bindView(R.id.rv)
    private val mTvAll: TextView by bindView(com.dorrorel.activity.R.id.tv_all)

    private var mSubForumMultiAdapter: SubForumMultiAdapter? = null

    fun bindView(context: Context, item: Any?, itemClickListener: PostListAdapter.OnPostListItemClickListener?) {
        // Any other item type returns early and leaves the row as it was last bound.
        if (item !is PostListPagerAdapter.SubForumItem) return

        // A new LinearLayoutManager is created on every bind and replaces the previous one.
        mRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The adapter is created once per holder and kept across rebinds, so recycling swaps only
        // its data and listener.
        if (mSubForumMultiAdapter == null) {
            mSubForumMultiAdapter = SubForumMultiAdapter()
        }
        mSubForumMultiAdapter?.setListener(itemClickListener)
        // The adapter is attached only on the first bind. Both branches then push the current
        // sub-forum list.
        if (mRv.adapter == null) {
            mRv.adapter = mSubForumMultiAdapter
            mSubForumMultiAdapter?.setData(item.subForumList)
        } else {
            mSubForumMultiAdapter?.setData(item.subForumList)
        }
        // Each bind registers the all-label click again, capturing the listener passed to this
        // bind.
        AppUtil.clicks(mTvAll, Consumer<Any> { itemClickListener?.onOpenAllSubForum() })
    }
}
