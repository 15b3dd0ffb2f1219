/*
 * Shows a horizontal row of recommended users by passing the list from its bind arguments to a
 * PushUserAdapter, which it creates once and reuses on later binds.
 */
package com.dorrorel.holder.postholder.pushuser

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.basic.utils.bindView
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.PushUserResp
import com.dorrorel.holder.R
import com.dorrorel.holder.base.BaseFeedHolder
import com.dorrorel.holder.listener.BaseFeedListener

class PushUserPostHolder(parent: ViewGroup) : BaseFeedHolder<BaseFeedEntity>(
        LayoutInflater.from(parent.context).inflate(R.layout.holder_item_push_user_post, parent,
                false)) {

    private var mAdapter: PushUserAdapter? = null

    private val mRvPushUser: RecyclerView by bindView(R.id.rv_push_user)

    override fun onBindView(adapter: RecyclerView.Adapter<*>?,
                            data: BaseFeedEntity?,
                            listener: BaseFeedListener<BaseFeedEntity>?,
                            vararg args: Any?) {
        // Only args[0] is read, as a List of PushUserResp; missing or null arguments leave the row
        // unchanged.
        if (args.isNotEmpty()) {
            args[0]?.let {
                val list = it as List<PushUserResp>

                val context = itemView.context
                mRvPushUser.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                if (mAdapter == null) {
                    mAdapter = PushUserAdapter()
                }

                // The first bind attaches the adapter; later binds reload it and jump back to the
                // first card, so a reused row does not keep its old scroll offset.
                if (mRvPushUser.adapter == null) {
                    mRvPushUser.adapter = mAdapter
                    mAdapter?.refreshData(list, mRvPushUser)
                } else {
                    mAdapter?.refreshData(list, mRvPushUser)
                    mRvPushUser.scrollToPosition(0)
                }
                // Set after the refresh; the item and card holders copy the adapter's listener
                // each time they are bound.
                mAdapter?.listener = listener
            }
        }
    }
}
