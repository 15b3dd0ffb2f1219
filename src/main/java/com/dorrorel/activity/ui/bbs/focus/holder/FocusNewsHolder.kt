/*
 * Binds the hot-news entry row. The first bind argument is formatted into the text_focus_news
 * string, and a tap on the row container reaches the feed listener with code 25, the position and
 * the entity.
 */
package com.dorrorel.activity.ui.bbs.focus.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorrorel.activity.R
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.click
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.holder.base.BaseFeedHolder
import com.dorrorel.holder.listener.BaseFeedListener

/**
 * Description:热点资讯
 */
class FocusNewsHolder(parent: ViewGroup) : BaseFeedHolder<BaseFeedEntity>(LayoutInflater.from(parent.context).inflate(R.layout.item_focus_news, parent, false)) {
    private val mLlNews by bindView<LinearLayout>(R.id.ll_news)
    private val mTvNews by bindView<TextView>(R.id.tv_news)

    override fun onBindView(adapter: RecyclerView.Adapter<*>?, data: BaseFeedEntity?, listener: BaseFeedListener<BaseFeedEntity>?, vararg args: Any?) {
        // With no extra arguments nothing is bound, so the text and click listener stay from any
        // earlier bind.
        if (args.isNotEmpty()) {
            val newsCount = args[0] as? Int
            mTvNews.text= itemView.resources.getString(R.string.text_focus_news,newsCount)
            mLlNews.setOnClickListener {
                // The tap is forwarded only when the click() extension on the view returns
                // non-null.
                if (it.click() != null) {
                    listener?.onItemInnerClick(25, mLlNews,
                            adapterPosition, data)
                }
            }
        }
    }
}
