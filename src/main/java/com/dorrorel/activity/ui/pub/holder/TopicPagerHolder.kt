/*
 * Binds one PostEntity into a topic pager item. It shows the first image URL in the drawee, the
 * title wrapped in # marks, and a read-count label that is hidden when the browse count is empty.
 * Each bind looks its views up with findViewById. The click handler reads the listener only when a
 * click happens, so setListener may be called before or after binding.
 */
package com.dorrorel.activity.ui.pub.holder

import android.content.Context
import android.view.View
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.pub.adapter.TopicPagerAdapter
import com.dorrorel.activity.util.TextUtil
import com.dorrorel.core.internal.RecyclerHolderBinder
import com.dorrorel.data.model.PostEntity
import com.dorrorel.lib.widgets.view.recyclerview.adapter.BaseHolder

class TopicPagerHolder(
    adapter: TopicPagerAdapter,
    itemView: View
) : BaseHolder(adapter, itemView), RecyclerHolderBinder<PostEntity> {

    private var listener: TopicPagerAdapter.TopicClickListener? = null

    fun setListener(listener: TopicPagerAdapter.TopicClickListener?) {
        this.listener = listener
    }

    override fun onBindView(
        context: Context,
        data: PostEntity?
    ) {
        // Null data leaves every view, including any click handler from an earlier bind,
        // unchanged.
        if (data != null) {
            val imageUrlList = data.imageUrlList
            if (imageUrlList != null && imageUrlList.isNotEmpty()) {
                // Only the first URL is shown, so it is set only when the list holds at least one entry.
                itemView.findViewById<SimpleDraweeView>(R.id.iv).setImageURI(imageUrlList[0])
            }
            val title = data.title
            // An empty title clears the label, so a recycled view does not keep an earlier post's
            // title; a title "abc" shows as "#abc#".
            if (!TextUtil.isEmpty(title)) {
                itemView.findViewById<TextView>(R.id.tv_section).text = "#$title#"
            } else {
                itemView.findViewById<TextView>(R.id.tv_section).text = ""
            }
            val seeNum = data.browseCount
            // The count goes into the format as a string; for example "120" gives "阅读 120". GONE
            // removes the label from the layout rather than leaving an empty gap.
            if (!TextUtil.isEmpty(seeNum)) {
                itemView.findViewById<TextView>(R.id.tv_see_num).text = String.format("阅读 %s", data.browseCount)
                itemView.findViewById<TextView>(R.id.tv_see_num).visibility = View.VISIBLE
            } else {
                itemView.findViewById<TextView>(R.id.tv_see_num).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tv_see_num).text = ""
            }

            // A null listener makes the click do nothing.
            itemView.setOnClickListener { listener?.onItemClick(data) }
        }
    }
}
