/*
 * Hosts a horizontal list of recommended users inside one feed row. onBindView takes the user list
 * from its first extra argument and hands it to a DynamicPushUserAdapter that lives as long as the
 * holder. It also passes the feed listener down, so taps on the inner items reach the same
 * listener.
 */
package com.dorrorel.activity.ui.user.homepage.dynamicholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.user.dynamic.DynamicPushUserAdapter
import com.dorrorel.basic.utils.bindView
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.XbbPushUserInfo
import com.dorrorel.holder.base.BaseFeedHolder
import com.dorrorel.holder.listener.BaseFeedListener

class DynamicPushUserPostHolder(parent: ViewGroup) : BaseFeedHolder<BaseFeedEntity>(
    LayoutInflater.from(parent.context).inflate(R.layout.holder_item_push_user_post, parent, false)
) {
    private val mRvPushUser: RecyclerView by bindView(R.id.rv_push_user)
    private var mAdapter: DynamicPushUserAdapter? = null

    /**
     * The data parameter is not read; the list comes from args[0], which must be a List of
     * XbbPushUserInfo. Empty args or a null first argument leave the row as it was.
     */
    override fun onBindView(adapter: RecyclerView.Adapter<*>?, data: BaseFeedEntity?, listener: BaseFeedListener<BaseFeedEntity>?, vararg args: Any?) {
        if (args.isNotEmpty() == true) {
            args[0]?.let { list ->
                val data = list as List<XbbPushUserInfo>
                val context = itemView.context
                // A new horizontal layout manager is created and set on every bind.
                val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                mRvPushUser.layoutManager = layoutManager
                if (mAdapter == null) {
                    mAdapter = DynamicPushUserAdapter()
                }
                // On the first bind the adapter is attached and then filled. Later binds reuse it
                // and scroll back to the start, so a recycled row does not keep the scroll offset
                // of the list it showed before.
                if (mRvPushUser.adapter == null) {
                    mRvPushUser.adapter = mAdapter
                    mAdapter?.refreshData(data, mRvPushUser)
                } else {
                    mAdapter?.refreshData(data, mRvPushUser)
                    mRvPushUser.scrollToPosition(0)
                }
                // Set after refreshData and overwritten on each bind, so the inner items use the
                // listener from the latest bind.
                mAdapter?.listener = listener
            }
        }
    }
}
