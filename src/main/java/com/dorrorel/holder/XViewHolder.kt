/*
 * Binds one XViewEntity into a recycled feed row: a label shown only for non-top items, a title
 * whose span taps and plain taps both go to the listener's onItemClick, the first image and a
 * count. All work happens in onBindView, which leaves every view untouched when the entity is
 * null.
 */
package com.dorrorel.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.click
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.model.XViewEntity
import com.dorrorel.holder.base.BaseFeedHolder
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.utils.getFeedShowLabel
import com.dorrorel.holder.utils.setTvCount
import com.dorrorel.lib.widgets.view.LinksClickableTextView

public class XViewHolder(
    parent: ViewGroup
) : BaseFeedHolder<XViewEntity>(LayoutInflater.from(parent.context).inflate(R.layout.holder_item_xview, parent, false)) {

    private val mSdv: SimpleDraweeView by bindView(R.id.sdv)
    internal val mTvTitle: LinksClickableTextView by bindView(R.id.tv_title)
    private val mTvLabel: TextView by bindView(R.id.tv_label)
    private val mTvCount: TextView by bindView(R.id.tv_count)

    override fun onBindView(
        adapter: RecyclerView.Adapter<*>?,
        data: XViewEntity?,
        listener: BaseFeedListener<BaseFeedEntity>?,
        vararg args: Any?
    ) {
        itemView.apply {
            data?.run {
                // Both branches set visibility, since a recycled row may still carry the previous
                // item's state.
                if (isTop) {
                    mTvLabel.visibility = View.GONE
                } else {
                    mTvLabel.visibility = View.VISIBLE
                    mTvLabel.text = label
                }
                // A span tap reaches onItemClick only when widget.click() returns non-null.
                // adapterPosition is read at tap time, not bind time.
                mTvTitle.setText(title, getFeedShowLabel(this), object : LinksClickableTextView.SpanClickListener {
                    override fun onClick(widget: View?, which: Int, data: String?) {
                        widget.click()?.let { listener?.onItemClick(adapter, mTvTitle, adapterPosition, this@run) }
                    }
                })
                mTvTitle.setOnClickListener { listener?.onItemClick(adapter, mTvTitle, adapterPosition, this@run) }
                // Only the first URL is used. A null or empty list passes null.
                mSdv.setImageURI(imageUrlList?.firstOrNull())
                mTvCount.setTvCount(this)

                // click listener
                initClick(adapter, listener, this)

                // footprint
                footPrintNew(itemView.context, 18, id, mTvTitle, mTvCount, mTvLabel)
            }
        }
    }
}
