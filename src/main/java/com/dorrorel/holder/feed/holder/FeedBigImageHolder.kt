/*
 * Binds one feed entity to a RecyclerView row inflated from the big-image layout, which shows a
 * labelled title, one large image and a bottom bar. onBindView first passes the entity to the base
 * holder's click and feedback setup, then fills each view in turn, and reports taps on the title
 * and its links to the BaseFeedListener.
 */
package com.dorrorel.holder.feed.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.click
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.holder.R
import com.dorrorel.holder.base.BaseFeedHolder
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.utils.FeedBottomUtil
import com.dorrorel.holder.utils.FeedTitleUtil
import com.dorrorel.lib.widgets.view.LinksClickableTextView

class FeedBigImageHolder(var parent: ViewGroup) :
    BaseFeedHolder<BaseFeedEntity>(LayoutInflater.from(parent.context).inflate(R.layout.holder_feed_big_image, parent, false)) {
    private val mTvTitle: LinksClickableTextView by bindView(R.id.tv_title)
    private val mBottom: LinearLayout by bindView(R.id.bottom_layout)
    private val mSdv: SimpleDraweeView by bindView(R.id.sdv)
    private val mIvFeedBackClose: ImageView by bindView(R.id.iv_feed_back_close)

    override fun onBindView(
        adapter: RecyclerView.Adapter<*>?,
        data: BaseFeedEntity?,
        listener: BaseFeedListener<BaseFeedEntity>?,
        vararg args: Any?
    ) {
        // A null entity binds nothing and sets no listeners.
        if (data == null) return
        initClick(adapter, listener, data)
        initFeedBack(mIvFeedBackClose, listener, data)

        // An empty title hides the view, so the row shows only the image and the bottom bar.
        if (data.title.isEmpty()) {
            mTvTitle.visibility = View.GONE
        } else {
            mTvTitle.visibility = View.VISIBLE
            // A tap on a link span in the title goes to onItemInnerClick with the fixed code 5,
            // the span id and its link.
            mTvTitle.setTextNewFeed(data.title, FeedTitleUtil.getFeedShowLabel(data), object : LinksClickableTextView.SpanClickListener {
                override fun onClick(v: View?, id: Int, link: String?) {
                    listener?.onItemInnerClick(5, v, id, data, link)
                }
            })
        }
        // Only the first URL is loaded.
        if (!data.imageUrlList.isNullOrEmpty()) {
            mSdv.setImageURI(data.imageUrlList?.get(0))
        }
        // onItemClick runs only when view.click() returns non-null, and adapterPosition is read at
        // tap time, not at bind time.
        mTvTitle.setOnClickListener { view ->
            view.click()?.let { listener?.onItemClick(adapter, view, adapterPosition, data) }
        }
        // The bottom bar gets the same entity, position and listener.
        FeedBottomUtil.fillSelfBottom(parent.context, mBottom, data, adapterPosition, listener)

        // 足迹
        footPrintNewFeed(itemView.context, data.type, data.id, mTvTitle)
    }


}
