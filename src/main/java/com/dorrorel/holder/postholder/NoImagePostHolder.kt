/*
 * Binds a post without images into one feed row of a RecyclerView. onBindView fills the title and
 * its whole-text view, wires click and long-click events to the listener, then fills the bottom
 * bar. setShowFlag only stores the flags it is given.
 */
package com.dorrorel.holder.postholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.click
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.model.PostEntity
import com.dorrorel.holder.R
import com.dorrorel.holder.base.BaseFeedHolder
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.utils.fillPostBottom
import com.dorrorel.holder.utils.getFeedShowLabel
import com.dorrorel.holder.utils.setTvWhole
import com.dorrorel.holder.view.PostHeaderLayout
import com.dorrorel.lib.widgets.view.LinksClickableTextView

/**
 * The layout is inflated without attaching it to parent, and parent is kept so fillPostBottom can
 * use its context.
 */
class NoImagePostHolder(var parent: ViewGroup) : BaseFeedHolder<PostEntity>(LayoutInflater.from(parent.context).inflate(R.layout.holder_item_no_image_post, parent, false)) {
    private val mTvTitle by bindView<LinksClickableTextView>(R.id.tv_title)
    private val mTvWhole by bindView<TextView>(R.id.tv_whole)
    private val mBottom by bindView<RelativeLayout>(R.id.bottom_layout)
    private var isShowLevel: Boolean? = null
    private var isShowLable: Boolean? = null
    private var isShowCount: Boolean? = null
    private var headerShowType: PostHeaderLayout.ShowType? = null

    /**
     * Copies each argument as given, nulls included, so a later call overwrites every flag.
     */
    fun setShowFlag(isShowLevel: Boolean?, showType: PostHeaderLayout.ShowType?, isShowLable: Boolean?, isShowCount: Boolean?) {
        this.isShowLevel = isShowLevel
        this.headerShowType = showType
        this.isShowLable = isShowLable
        this.isShowCount = isShowCount
    }

   override fun onBindView(adapter: RecyclerView.Adapter<*>?, data: PostEntity?, listener: BaseFeedListener<BaseFeedEntity>?, vararg args: Any?) {
        // A null entity returns at once and leaves the recycled views as the previous binding left
        // them.
        if (data == null) return
        if (data.title.isEmpty()) {
            mTvTitle.visibility = View.GONE
            mTvWhole.visibility = View.GONE
            // Clears the long-click handler so a reused row keeps no handler from an earlier post
            // that had a title.
            itemView.setOnLongClickListener(null)
        } else {
            // A special value above 8, such as 9, allows three title lines, and 8 or less allows
            // two.
            if (data.special > 8) {
                mTvTitle.maxLines = 3
            } else {
                mTvTitle.maxLines = 2
            }
            mTvTitle.visibility = View.VISIBLE
            mTvTitle.setText(data.title, getFeedShowLabel(data), object : LinksClickableTextView.SpanClickListener {
                override fun onClick(view: View, id: Int, type: String?) {
                    // Span clicks inside the title reach the listener with code 5, plus the span's
                    // id and type.
                    listener?.onItemInnerClick(5, view, id, data, type)
                }
            })
            mTvTitle.setOnClickListener {
                // click() returns null for clicks that should be ignored
                if (click(it) != null) {
                    listener?.onItemClick(adapter, it, adapterPosition, data)
                }
            }
            // The title has its own click handler and so takes touches itself, which is why both
            // views report the same 9999 long-click.
            itemView.setOnLongClickListener {
                listener?.onItemInnerClick(9999, it, position, data)
                true
            }
            mTvTitle.setOnLongClickListener {
                listener?.onItemInnerClick(9999, it, position, data)
                true
            }
            if (data.special > 8) {
                // With special above 8 but no args, mTvWhole keeps whatever visibility it had
                // before.
                if (args.isNotEmpty()) {
                    mTvWhole.setTvWhole(args[0], mTvTitle.text)
                }
            } else {
                mTvWhole.setVisibility(View.GONE)
            }
        }
        // This runs even when the title is empty, so the bottom bar is always filled.
        fillPostBottom(parent.context,mBottom,data,adapterPosition,listener)
        initClick(adapter, listener, data)
        footPrint(itemView.context, data.type, data.id, mTvTitle)
    }



}
