/*
 * Binds a feed item with one large image: the title, the first image, a count, an optional label
 * and divider, and footprint styling. Pinned (isTop) items get a badge drawable in the title and
 * hide both the label and the divider. For other items, a Boolean in args[0] decides whether the
 * divider shows. footPrintNew runs last, after every text has been set.
 */
package com.dorrorel.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.basic.ext.fromHtml
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.click
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.holder.base.BaseFeedHolder
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.utils.setTvCount
import com.dorrorel.lib.widgets.view.LinksClickableTextView

class BigImageHolder(context: Context, parent: ViewGroup)
    : BaseFeedHolder<BaseFeedEntity>(LayoutInflater.from(context).inflate(R.layout.item_big_image, parent, false)) {

    private val mSdv by bindView<SimpleDraweeView>(R.id.sdv)
    private val mTvTitle by bindView<LinksClickableTextView>(R.id.tv_title)
    private val mTvLabel by bindView<TextView>(R.id.tv_label)
    private val mTvCount by bindView<TextView>(R.id.tv_count)
    private val mDivider by bindView<View>(R.id.view_divider)

    override fun onBindView(
            adapter: RecyclerView.Adapter<*>?,
            data: BaseFeedEntity?,
            listener: BaseFeedListener<BaseFeedEntity>?,
            vararg args: Any?
    ) {
        val context = itemView.context

        // A missing context or missing data stops the bind before any view is touched.
        if (context == null || data == null) return

        initClick(adapter, listener, data)

        if (data.isTop) {
            // Pinned titles are set with the top badge drawable; other titles are parsed as HTML.
            mTvTitle.setText(data.title, mutableListOf(R.drawable.ic_feed_label_top), null)
        } else {
            mTvTitle.text = data.title.fromHtml()
        }
        // The title has its own listener, so a tap on the text forwards the title view v rather
        // than itemView.
        mTvTitle.setOnClickListener { v ->
            if (click(v) != null) {
                listener?.onItemClick(adapter, v, adapterPosition, data)
            }
        }

        data.imageUrlList?.takeIf { it.isNotEmpty() }?.let {
            mSdv.setImageURI(it[0])
        }

        val type = data.type

        setTvCount(mTvCount, data)

        // Pinned items hide the divider and label whatever args holds.
        if (data.isTop) {
            mDivider.visibility = View.GONE
            mTvLabel.visibility = View.GONE
        } else {
            // With empty args or a null first element, the divider visibility stays as it was.
            args.takeUnless { it.isEmpty() }?.get(0)?.let {
                if (it as Boolean) {
                    mDivider.visibility = View.VISIBLE
                } else {
                    mDivider.visibility = View.GONE
                }
            }

            mTvLabel.text = data.label
            // Items whose type equals 1 hide the label.
            mTvLabel.visibility = if (type == 1) View.GONE else View.VISIBLE
        }
        // Called with the title, count and label views, after all three hold their texts.
        footPrintNew(context, data.type, data.id, mTvTitle, mTvCount, mTvLabel)
    }
}
