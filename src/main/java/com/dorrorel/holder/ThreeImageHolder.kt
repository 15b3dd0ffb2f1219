/*
 * Binds a feed entry with up to three images into a RecyclerView row made from item_three_image.
 * The title, count, label, time and divider are handled much as in the single-image row.
 * onBindView fills the three image views in order from the URL list. Pinned entries hide label and
 * time, and entries that are not ads are handed to footPrintNew with their text views. Unlike the
 * single-image row, there is no separate label style for ads.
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
import com.dorrorel.basic.utils.bindViews
import com.dorrorel.basic.utils.click
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.model.ArticleEntity
import com.dorrorel.holder.base.BaseFeedHolder
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.utils.setTvCount
import com.dorrorel.lib.widgets.view.LinksClickableTextView

class ThreeImageHolder(context: Context, parent: ViewGroup) :
    BaseFeedHolder<BaseFeedEntity?>(LayoutInflater.from(context).inflate(R.layout.item_three_image, parent, false))  {

    /**
     * Image views in display order; URL i goes to mSdvs[i].
     */
    private val mSdvs by bindViews<SimpleDraweeView>(R.id.sdv1, R.id.sdv2, R.id.sdv3)
    private val mTvTitle by bindView<LinksClickableTextView>(R.id.tv_title)
    private val mTvLabel by bindView<TextView>(R.id.tv_label)
    private val mTvCount by bindView<TextView>(R.id.tv_count)
    private val mTvTime by bindView<TextView>(R.id.tv_time)
    private val mDivider by bindView<View>(R.id.view_divider)

    override fun onBindView(adapter: RecyclerView.Adapter<*>?, data: BaseFeedEntity?, listener: BaseFeedListener<BaseFeedEntity>?, vararg args: Any?) {
        val context = itemView.context

        // Binding happens only when both the context and the data are non-null. Otherwise the row
        // keeps whatever it last showed.
        if (context != null && data != null) {
            initClick(adapter, listener, data)
            //title
            if (data.isTop) {
                // Pinned titles carry the top-label drawable; other titles are parsed with
                // fromHtml.
                mTvTitle.setText(data.title, mutableListOf(R.drawable.ic_feed_label_top), null)
            } else {
                mTvTitle.setText(data.title.fromHtml())
            }

            // Re-set on every bind so it captures this data. It reports onItemClick only when
            // click() is non-null.
            mTvTitle.setOnClickListener {
                if (it.click() != null) {
                    listener?.onItemClick(adapter, it, adapterPosition, data)
                }
            }

            //image
            val urls = data.imageUrlList
            if (urls != null) {
                val length = urls.size
                // The loop is capped at three URLs. With 5 URLs only indices 0–2 are set. With 2
                // URLs sdv1 and sdv2 are set and sdv3 is not touched.
                for (i in 0 until if (length > 3) 3 else length) {
                    mSdvs[i].setImageURI(urls[i])
                }
            }
            val type = data.type
            setTvCount(mTvCount, data)

            //置顶帖的 标签和时间 要先隐藏
            if (data.isTop) {
                // Pinned entries skip the divider, label and time logic below.
                mTvLabel.visibility = View.GONE
                mTvTime.visibility = View.GONE
            } else {
                // When args are given, args[0] must be a Boolean deciding the divider's
                // visibility.
                if (args.isNotEmpty()) {
                    if(args[0] as Boolean) {
                        mDivider.visibility = View.VISIBLE
                    } else {
                        mDivider.visibility = View.GONE
                    }
                }
                mTvLabel.setText(data.label)
                // Type 1 hides the label even though its text was set.
                if (type == 1) {
                    mTvLabel.visibility = View.GONE
                } else {
                    mTvLabel.visibility = View.VISIBLE
                }

                // Time is shown only for ArticleEntity, from putTime.
                if (data is ArticleEntity) {
                    mTvTime.setText(data.putTime)
                    mTvTime.visibility = View.VISIBLE
                } else {
                    mTvTime.visibility = View.GONE
                }
            }
            // footPrintNew runs only for entries that are not ads.
            if (!data.isAd) {
                @Suppress("DEPRECATION")
                footPrintNew(
                    context,
                    data.type,
                    data.id,
                    mTvTitle,
                    mTvCount,
                    mTvLabel
                )
            }

        }
    }

}
