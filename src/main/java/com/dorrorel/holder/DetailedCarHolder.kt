/*
 * Binds a feed entry to a row with a title, one image, a count shown in the label view and an
 * optional divider. Pinned entries get a leading icon through LinksClickableTextView.setText, and
 * others get the title run through fromHtml. The title view has its own click listener that
 * reports to listener.onItemClick. initClick is called last, after footPrintNew has received the
 * context, type, id, title and label views.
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

class DetailedCarHolder(context: Context, parent: ViewGroup) : BaseFeedHolder<BaseFeedEntity>(LayoutInflater.from(context).inflate(R.layout.holder_item_article_detailed_car, parent, false)) {
    private val mSdv: SimpleDraweeView by bindView(R.id.sdv)
    private val mTvTitle: LinksClickableTextView by bindView(R.id.tv_title)
    private val mTvLabel: TextView by bindView(R.id.tv_label)
    private val mDivider: View by bindView(R.id.view_divider)
    override fun onBindView(
        adapter: RecyclerView.Adapter<*>?, data: BaseFeedEntity?,
        listener: BaseFeedListener<BaseFeedEntity>?, vararg args: Any?
    ) {
        data?.let {

            if (data.isTop) {
                // 标题前加置顶标签
                mTvTitle.setText(data.title, mutableListOf(R.drawable.ic_feed_label_top), null)
            } else {
                mTvTitle.text = it.title.fromHtml()
            }

            setTvCount(mTvLabel, it)
            // Inside the let, it is the result of click on the tapped view, and onItemClick runs
            // only when that result is non-null.
            mTvTitle.setOnClickListener {
                click(it)?.let{
                    listener?.onItemClick(adapter, it, adapterPosition, data)
                }
            }

            val imageList = it.imageUrlList
            if (!imageList.isNullOrEmpty()) { mSdv.setImageURI(imageList?.get(0)) }

            // Callers must pass at least one extra argument. It is either null, which leaves the
            // divider visibility as it was, or a Boolean; any other type fails the cast below.
            val isLast = args[0]
            if (isLast != null) {
                if (isLast as Boolean) {
                    mDivider.visibility= View.VISIBLE
                } else {
                    mDivider.visibility= View.GONE
                }
            }
            footPrintNew(itemView.context, it.type, it.id.toLong(), mTvTitle, mTvLabel)
            initClick(adapter, listener , it )
        }
    }
}
