/*
 * Binds a feed entry with a title and up to three images into a RecyclerView row inflated from the
 * multi-image layout. onBindView stops at once for a null entry. Otherwise it sets up click and
 * feedback handling through the base holder, shows or hides the title, resets and then fills the
 * image slots, and finally fills the bottom bar and calls footPrintNewFeed.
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
import com.dorrorel.basic.utils.bindViews
import com.dorrorel.basic.utils.click
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.holder.R
import com.dorrorel.holder.base.BaseFeedHolder
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.utils.FeedBottomUtil
import com.dorrorel.holder.utils.FeedTitleUtil
import com.dorrorel.lib.widgets.view.LinksClickableTextView

class FeedMultiImageHolder(var parent: ViewGroup) : BaseFeedHolder<BaseFeedEntity>(
    LayoutInflater.from(parent.context).inflate(R.layout.holder_feed_multi_image, parent, false)
) {
    /**
     * The three image views are kept in layout order, so slot i shows URL i of the entry's image
     * list.
     */
    private val mSdvs by bindViews<SimpleDraweeView>(
        R.id.sdv1,
        R.id.sdv2,
        R.id.sdv3
    )
    private val mTvTitle by bindView<LinksClickableTextView>(R.id.tv_title)
    private val mBottom by bindView<LinearLayout>(R.id.bottom_layout)
    private val mIvFeedBackClose by bindView<ImageView>(R.id.iv_feed_back_close)

    override fun onBindView(
        adapter: RecyclerView.Adapter<*>?,
        data: BaseFeedEntity?,
        listener: BaseFeedListener<BaseFeedEntity>?,
        vararg args: Any?
    ) {
        data ?: return
        // init click
        initClick(adapter, listener, data)

        initFeedBack(mIvFeedBackClose, listener, data)

        // An empty title is hidden with GONE so it takes no space. Otherwise the title is shown
        // with its label, and taps on a span pass the tapped content to onItemInnerClick.
        if (data.title.isEmpty()) {
            mTvTitle.visibility = View.GONE
        } else {
            mTvTitle.visibility = View.VISIBLE
            mTvTitle.setTextNewFeed(data.title,
                FeedTitleUtil.getFeedShowLabel(data),
                object : LinksClickableTextView.SpanClickListener {
                    override fun onClick(view: View, position: Int, content: String?) {
                        listener?.onItemInnerClick(5, view, position, data, content)
                    }
                })
        }
        // This listener is attached even when the title is hidden. onItemClick fires only when
        // view.click() returns non-null, and adapterPosition is read at tap time.
        mTvTitle.setOnClickListener { view ->
            if (view.click() != null) {
                listener?.onItemClick(adapter, view, adapterPosition, data)
            }
        }


        // Holders are reused, so every slot is cleared first. With two URLs, sdv1 and sdv2 get new
        // images and sdv3 stays empty rather than showing an older entry's picture.
        mSdvs.forEach { it.setImageURI(null as String?) }
        data.imageUrlList?.let {

            // The bound is the smaller of the list size and 3, so five URLs fill only three slots
            // and indexing never passes 2. A null list leaves every slot cleared.
            for (i in 0 until if (it.size > 3) 3 else it.size) {
                mSdvs[i].setImageURI(it[i])
            }
        }

        FeedBottomUtil.fillSelfBottom(parent.context, mBottom, data, adapterPosition, listener)
        footPrintNewFeed(itemView.context, data.type, data.id, mTvTitle)
    }
}
