/*
 * Binds a feed post that has a text title and one image into a RecyclerView row. The constructor
 * inflates the row layout, and the views are bound lazily by id. onBindView is the main path: it
 * shows or hides the title, routes title and row gestures to the listener, and loads the first
 * image URL. It then hands the bottom bar, shared click handling and footPrint to helpers.
 * setShowFlag only records display options for later use.
 */
package com.dorrorel.holder.postholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.click
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.model.PostEntity
import com.dorrorel.holder.R
import com.dorrorel.holder.base.BaseFeedHolder
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.utils.fillPostBottom
import com.dorrorel.holder.utils.getFeedShowLabel
import com.dorrorel.holder.view.PostHeaderLayout
import com.dorrorel.lib.widgets.view.LinksClickableTextView

/**
 * The parent ViewGroup is kept because onBindView takes its context for fillPostBottom.
 */
class SingleImagePostHolder(var parent: ViewGroup) : BaseFeedHolder<PostEntity>(
        LayoutInflater.from(parent.context).inflate(R.layout.holder_item_single_image_post, parent, false)
) {
    private val mTvTitle by bindView<LinksClickableTextView>(R.id.tv_title)
    private val mTvWhole by bindView<TextView>(R.id.tv_whole)
    private val mSdv by bindView<SimpleDraweeView>(R.id.sdv)
    private val mBottom by bindView<RelativeLayout>(R.id.bottom_layout)

    private var isShowLevel: Boolean? = null
    private var headerShowType: PostHeaderLayout.ShowType? = null
    private var isShowLable: Boolean? = null
    private var isShowCount: Boolean? = null

    /**
     * Each value is stored as passed, nulls included; nothing is rebound here.
     */
    fun setShowFlag(isShowLevel: Boolean?, showType: PostHeaderLayout.ShowType?, isShowLable: Boolean?, isShowCount: Boolean?) {
        this.isShowLevel = isShowLevel
        this.headerShowType = showType
        this.isShowLable = isShowLable
        this.isShowCount = isShowCount
    }

    override fun onBindView(adapter: RecyclerView.Adapter<*>?, data: PostEntity?,
                            listener: BaseFeedListener<BaseFeedEntity>?,
                            vararg args: Any?) {
        // A null post skips all binding, so the views keep whatever an earlier bind left in them.
        data?.run {
            // On an empty title the row's long-press listener is also cleared, so a recycled row
            // does not keep the previous post's handler.
            if (title.isEmpty()) {
                mTvTitle.visibility = View.GONE
                mTvWhole.visibility = View.GONE
                itemView.setOnLongClickListener(null)
            } else {
                mTvTitle.visibility = View.VISIBLE
                mTvTitle.setText(title, getFeedShowLabel(this), object : LinksClickableTextView.SpanClickListener {
                    override fun onClick(widget: View, link: Int, url: String) {
                        listener?.onItemInnerClick(5, widget, link, this@run, url)
                    }
                })
                // A click is forwarded only when v.click() returns non-null, and it passes the
                // adapterPosition read at click time.
                mTvTitle.setOnClickListener { v ->
                    v.click()?.let {
                        listener?.onItemClick(adapter, v, adapterPosition, this@run)
                    }
                }

                // 9999: long press action (copy text)
                mTvTitle.setOnLongClickListener { v ->
                    listener?.onItemInnerClick(9999, v, position, this@run)
                    // Returning true consumes the long press, so no normal click fires after it.
                    true
                }

                itemView.setOnLongClickListener { v ->
                    listener?.onItemInnerClick(9999, v, position, this@run)
                    true
                }
            }

            // Only the first URL is shown; a null or empty list loads nothing.
            if (imageUrlList != null && !imageUrlList?.isEmpty()!!) {
                mSdv.setImageURI(imageUrlList?.get(0))
            }

            // The bottom bar is filled first, then the shared clicks are set up, then footPrint
            // receives the title view.
            fillPostBottom(parent.context, mBottom, this, adapterPosition, listener)
            initClick(adapter, listener, this)
            footPrint(itemView.context, type,id,mTvTitle)
        }
    }
}
