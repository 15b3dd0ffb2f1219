/*
 * Binds a feed entity to an editor-article row that shows a labelled title, an optional browse
 * count, a publish time and a cover image. After the base holder's click setup, onBindView fills
 * the views in order. Taps on the title and on the whole row both reach the BaseFeedListener's
 * onItemClick.
 */
package com.dorrorel.holder.feed.holder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.click
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.model.ArticleEntity
import com.dorrorel.holder.R
import com.dorrorel.holder.base.BaseFeedHolder
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.utils.FeedTitleUtil
import com.dorrorel.lib.widgets.view.LinksClickableTextView

class FeedEditorArticleHolder(var parent: ViewGroup) :
    BaseFeedHolder<BaseFeedEntity>(LayoutInflater.from(parent.context).inflate(R.layout.holder_feed_editor_article, parent, false)) {

    private val mTvTitle: LinksClickableTextView by bindView(R.id.tv_title)
    private val mSdv: SimpleDraweeView by bindView(R.id.sdv)
    private val mTvThreeCount: TextView by bindView(R.id.tv_three_count)
    private val mTvTime: TextView by bindView(R.id.tv_time)


    override fun onBindView(
        adapter: RecyclerView.Adapter<*>?,
        data: BaseFeedEntity?,
        listener: BaseFeedListener<BaseFeedEntity>?,
        vararg args: Any?
    ) {
        // A null entity binds nothing and sets no listeners.
        if (data == null) return
        initClick(adapter, listener, data)
        // A null or empty title hides the view.
        if (data.title.isNullOrEmpty()) {
            mTvTitle.visibility = View.GONE
        } else {
            mTvTitle.visibility = View.VISIBLE
            mTvTitle.setTextNewFeed(data.title, FeedTitleUtil.getFeedShowLabel(data), object : LinksClickableTextView.SpanClickListener {
                override fun onClick(v: View?, id: Int, link: String?) {
                    // A tap on a link span goes to onItemInnerClick with the fixed code 5, the
                    // span id and its link.
                    listener?.onItemInnerClick(5, v, id, data, link)
                }
            })
        }
        // The count is hidden first, so a recycled row never keeps the previous count, and it is
        // shown again only for a usable value.
        mTvThreeCount.visibility = View.GONE
        // The value "-1" counts as missing. For a browseCount of "120", the text is "120" followed
        // directly by copywriter, with no separator added here.
        if (!TextUtils.isEmpty(data.browseCount) && data.browseCount != "-1") {
            mTvThreeCount.text = data.browseCount + data.copywriter
            mTvThreeCount.visibility = View.VISIBLE
        }
        // Only ArticleEntity carries putTime, so other entity types leave mTvTime unchanged.
        if (data is ArticleEntity) {
            mTvTime.text = data.putTime
        }
        // The title and the row lead to the same onItemClick. Each tap passes through view.click()
        // and reads adapterPosition when it happens.
        mTvTitle.setOnClickListener { view -> view.click()?.let { listener?.onItemClick(adapter, view, adapterPosition, data) } }
        itemView.setOnClickListener { view -> view.click()?.let { listener?.onItemClick(adapter, view, adapterPosition, data) } }
        // Only the first URL is loaded, and an empty list leaves the image as it is.
        if (!data.imageUrlList.isNullOrEmpty()) {
            mSdv.setImageURI(data.imageUrlList?.get(0))
        }

        // 足迹
        footPrintNewFeed(itemView.context, data.type, data.id, mTvTitle)
    }


}
