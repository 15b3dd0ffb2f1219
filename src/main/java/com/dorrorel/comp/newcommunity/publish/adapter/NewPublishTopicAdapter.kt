/*
 * Shows a paged list of topics, each row showing the title after a #, its view count and its add
 * count. Every row is built as an ItemHolder and given the listener passed at construction, so
 * tapping a row calls onItemClick with that row's TopicBean. addMore appends a further page to the
 * held list and redraws all rows.
 */
package com.dorrorel.comp.newcommunity.publish.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.publish.bean.TopicBean
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

class NewPublishTopicAdapter(data: MutableList<TopicBean>?, val listener: OnTopicListClickListener) : LoadMoreAdapter<TopicBean, BaseViewHolder>(data) {

    override fun convert(helper: BaseViewHolder?, item: TopicBean?) {
        // Holders that are not ItemHolder are skipped, so only rows made by onCreateDefViewHolder
        // get bound.
        if (helper is ItemHolder) {
            helper.setData(item, listener)
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        return ItemHolder(parent)
    }

    /**
     * A null list adds nothing but still redraws every row.
     */
    fun addMore(topicList: MutableList<TopicBean>?) {
        topicList?.let {
            mData.addAll(it)
        }
        notifyDataSetChanged()
    }

    /**
     * With no parent, the application context is used, so inflation still has a context.
     */
    class ItemHolder(parent: ViewGroup?) : BaseViewHolder(LayoutInflater.from(parent?.context
                ?: sGetApplicationContext()).inflate(R
            .layout.layout_item_select_topic, parent, false)) {
        fun setData(data: TopicBean?, listener: OnTopicListClickListener?) {
            data?.let {
                val name = itemView.findViewById<TextView>(R.id.name)
                name.text = "#${it.title}"
                val viewCount = itemView.findViewById<TextView>(R.id.view_count)
                viewCount.text = "${it.view_num}浏览"
                val addCount = itemView.findViewById<TextView>(R.id.add_count)
                addCount.text = "${it.apply_num}添加"
                itemView.setOnClickListener { view ->
                    listener?.onItemClick(view, it)
                }
            }
        }
    }

    interface OnTopicListClickListener {
        fun onItemClick(view: View, data: TopicBean)
    }
}
