/*
 * Binds a text-only feed entry to the item_no_image row: title, label, count and divider. Pinned
 * (isTop) entries get a top icon before the title and show no label or divider. Title taps are
 * forwarded to the listener's onItemClick with the current adapter position. For entries that are
 * not pinned, the first extra bind argument, when present, controls the divider.
 */
package com.dorrorel.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.basic.ext.fromHtml
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.click
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.holder.base.BaseFeedHolder
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.utils.setTvCount
import com.dorrorel.lib.widgets.view.LinksClickableTextView

/**
 * description：  无图列表holder
 */
class NoImageHolder(context: Context, parent: ViewGroup) : BaseFeedHolder<BaseFeedEntity>(
    LayoutInflater.from(context).inflate(R.layout.item_no_image, parent, false)
) {

    private val mTvTitle: LinksClickableTextView by bindView(R.id.tv_title)
    private val mTvLabel: TextView by bindView(R.id.tv_label)
    private val mTvCount: TextView by bindView(R.id.tv_count)
    private val mDivider: View by bindView(R.id.view_divider)

    override fun onBindView(
        adapter: RecyclerView.Adapter<*>?,
        data: BaseFeedEntity?,
        listener: BaseFeedListener<BaseFeedEntity>?,
        vararg args: Any?
    ) {
        val context = itemView.context
        // Without a context or an entity, nothing is bound and no click is wired.
        if (null == context || null == data) {
            return
        }
        initClick(adapter, listener, data)

        // Pinned titles go through LinksClickableTextView.setText with the top icon. Other titles
        // are parsed as HTML.
        if (data.isTop) {
            mTvTitle.setText(data.title, mutableListOf(R.drawable.ic_feed_label_top), null);
        } else {
            mTvTitle.text = fromHtml(data.title)
        }
        mTvTitle.setOnClickListener {
            // The tap is forwarded only when click() on the view returns non-null and a listener
            // exists.
            if (it?.click() != null && listener != null) {
                listener.onItemClick(adapter, it, adapterPosition, data)
            }
        }
        val type = data.type

        setTvCount(mTvCount, data)
        if (data.isTop) {
            mDivider.visibility = View.GONE;
            mTvLabel.visibility = View.GONE;

        } else {
            // A missing or null first argument leaves the divider as previously set. True shows it
            // and false hides it.
            if (args.isNotEmpty()) {
                args[0]?.let {
                    if (it as Boolean) {
                        mDivider.visibility = View.VISIBLE;
                    } else {
                        mDivider.visibility = View.GONE;
                    }
                }
            }

            mTvLabel.text = data.label
            // Type 1 hides the label. Any other type shows it with the text from data.label.
            if (type == 1) {
                mTvLabel.visibility = View.GONE;
            } else {
                mTvLabel.visibility = View.VISIBLE;
            }
        }

        footPrintNew(context, data.type, data.id, mTvTitle, mTvCount, mTvLabel)
    }
}
