/*
 * Binds a list of topics into a horizontal strip inside a feed row, with a check-all link that
 * opens the topic list. The first non-null bind creates the inner TopicItemAdapter and its layout
 * manager, and later binds reuse them. Later binds only push new data into the adapter and reset
 * the check-all click handler.
 */
package com.dorrorel.holder.postholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.navigator.groups.toTopicList
import com.dorrorel.core.utils.trackAppClick
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.model.TopicEntity
import com.dorrorel.holder.R
import com.dorrorel.holder.listener.BaseFeedHolderBinder
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.postholder.topic.TopicItemAdapter

class TopicPostHolder(parent: ViewGroup) : BaseViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.holder_item_topic_post, parent, false)
), BaseFeedHolderBinder<List<TopicEntity>> {

    private val mCheckAll: TextView by bindView(R.id.tv_check_all)
    private val mRvTopics: RecyclerView by bindView(R.id.rv_topics)

    /**
     * Created once per holder. The listener passed on that first bind stays attached, because
     * later binds don't call setListener again.
     */
    private var mAdapter: TopicItemAdapter? = null

    override fun onBindView(
        adapter: RecyclerView.Adapter<*>?,
        data: List<TopicEntity>?,
        listener: BaseFeedListener<BaseFeedEntity>?,
        vararg args: Any?
    ) {
        data?.run {
            if (mAdapter == null) {
                mRvTopics.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
                mAdapter = TopicItemAdapter()
                mRvTopics.adapter = mAdapter
                mAdapter?.setListener(listener)
            }
            mAdapter?.run { setData(data) }
            // Before navigating, the handler passes the tapped view and the tag "more_topic" to
            // trackAppClick.
            mCheckAll.setOnClickListener {
                trackAppClick(it, "more_topic")
                itemView.context.toTopicList()
            }
        }
    }
}
