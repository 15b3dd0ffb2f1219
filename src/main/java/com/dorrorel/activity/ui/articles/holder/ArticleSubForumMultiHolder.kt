/*
 * Binds a SubForumItem row that holds several sub-forums. The sub-forums are shown in a horizontal
 * RecyclerView backed by one SubForumMultiAdapter, which the holder keeps and reuses across binds.
 * On each bind the holder hands the adapter the click listener and the item's subForumList, then
 * wires the "all" text to onOpenAllSubForum.
 */
package com.dorrorel.activity.ui.articles.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.ui.articles.adapter.ArticlePostListPagerAdapter
import com.dorrorel.activity.ui.discovery.adapter.SubForumMultiAdapter
import com.dorrorel.activity.ui.forum.adapter.PostListAdapter
import com.dorrorel.activity.util.AppUtil
import com.dorrorel.basic.utils.bindView
import com.dorrorel.activity.R

import io.reactivex.functions.Consumer

class ArticleSubForumMultiHolder(context: Context, parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sub_forum_multi_parent, parent, false)) {
    private val mRv: RecyclerView by bindView(com.dorrorel.comp.db.R.id.rv)
    private val mTvAll: TextView by bindView(R.id.tv_all)

    /**
     * Created lazily on the first bind and kept for the holder's lifetime, so rebinding refills
     * the same adapter instead of building a new one.
     */
    private var mSubForumMultiAdapter: com.dorrorel.activity.ui.discovery.adapter.SubForumMultiAdapter? = null

    fun bindView(context: Context, item: Any?, itemClickListener: PostListAdapter.OnPostListItemClickListener?) {
        // Items of any other type return early and leave the views as they were.
        if (item !is ArticlePostListPagerAdapter.SubForumItem) {
            return
        }
        // A new horizontal LinearLayoutManager is assigned on every bind, so the row always
        // scrolls sideways.
        mRv.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        if (mSubForumMultiAdapter == null) {
            mSubForumMultiAdapter = com.dorrorel.activity.ui.discovery.adapter.SubForumMultiAdapter()
        }
        // Set on every bind, so the adapter uses the listener passed with the latest item.
        mSubForumMultiAdapter?.setListener(itemClickListener)
        // The adapter is attached only the first time; both branches then pass the current item's
        // list to setData.
        if (mRv.adapter == null) {
            mRv.adapter = mSubForumMultiAdapter
            mSubForumMultiAdapter?.apply {
                setData(item.subForumList)
            }
        } else {
            mSubForumMultiAdapter?.apply {
                setData(item.subForumList)
            }
        }

        // The click handler is registered through AppUtil.clicks on each bind; with a null
        // listener a tap does nothing.
        AppUtil.clicks(mTvAll, Consumer {
            itemClickListener?.onOpenAllSubForum()
        })

    }
}
