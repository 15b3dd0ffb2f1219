/*
 * Binds a feed entry with one image into a RecyclerView row made from item_single_image, filling
 * title, image, count, label, time and divider. onBindView does all the work on each bind. Pinned
 * entries hide label and time, ads get their own label style, and every entry that is not an ad is
 * passed with its title, count and label views to footPrintNew. Default label colours are captured
 * once at construction, so a reused holder can undo ad styling.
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
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.model.ArticleEntity
import com.dorrorel.holder.base.BaseFeedHolder
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.utils.setTvCount
import com.dorrorel.lib.widgets.view.LinksClickableTextView

class SingleImageHolder(context: Context, parent: ViewGroup) :
    BaseFeedHolder<BaseFeedEntity?>(LayoutInflater.from(context).inflate(R.layout.item_single_image, parent, false))  {

    private val mSdv: SimpleDraweeView by bindView(R.id.sdv)
    private val mTvTitle: LinksClickableTextView by bindView(R.id.tv_title)
    private val mTvLabel: TextView by bindView(R.id.tv_label)
    /**
     * Read at construction, before any bind changes the label, so a holder once bound to an ad can
     * restore the layout's own colours and background.
     */
    private val mLabelTextColors = mTvLabel.textColors
    private val mLabelBackground = mTvLabel.background
    private val mTvCount: TextView by bindView(R.id.tv_count)
    private val mTvTime: TextView by bindView(R.id.tv_time)
    private val mDivider: View by bindView(R.id.view_divider)

    override fun onBindView(adapter: RecyclerView.Adapter<*>?, data: BaseFeedEntity?, listener: BaseFeedListener<BaseFeedEntity>?, vararg args: Any?) {
        val context = itemView.context
        if (data != null) {
            initClick(adapter, listener, data)
            //title
            if (data.isTop) {
                // Pinned titles go in as raw text with the top-label drawable; other titles are
                // first converted with fromHtml.
                mTvTitle.setText(data.title, mutableListOf(R.drawable.ic_feed_label_top), null)
            } else {
                mTvTitle.setText(data.title.fromHtml() )
            }

            // The listener is replaced on every bind, so it always reports the current data and
            // adapter position. onItemClick fires only when click() returns non-null.
            mTvTitle.setOnClickListener {
                if (it.click() != null) {
                    listener?.onItemClick(adapter, it, adapterPosition, data)
                }
            }

            //image
            val urls = data.imageUrlList
            // Only the first URL is shown. The image is set only when the list has at least one
            // entry.
            if (!urls.isNullOrEmpty()) {
                mSdv.setImageURI(urls[0])
            }
            val type = data.type

            setTvCount(mTvCount, data)

            //置顶帖的 标签和时间 要先隐藏
            if (data.isTop) {
                // Pinned entries skip all label, divider and time handling below.
                mTvLabel.visibility = View.GONE
                mTvTime.visibility = View.GONE
            } else {
                if (data.isAd) {
                    // Ad labels get the dark secondary text colour and the ad background.
                    // Everything else gets the captured defaults back.
                    mTvLabel.setTextColor(ThemeUtil.getColor( context, R.color.color_text_secondary_dark))
                    mTvLabel.setBackgroundResource(R.drawable.bg_top_ads_label)
                } else {
                    mTvLabel.setTextColor(mLabelTextColors)
                    mTvLabel.background = mLabelBackground
                }
                // The divider changes only when the caller passes extra args. The first arg must
                // be a Boolean, or the cast throws.
                if (args.isNotEmpty()) {
                    if(args[0] as Boolean) {
                        mDivider.visibility = View.VISIBLE
                    } else {
                        mDivider.visibility = View.GONE
                    }
                }
                mTvLabel.setText(data.label)
                // Type 1 keeps the label text set but hides the label.
                if (type == 1) {
                    mTvLabel.visibility = View.GONE
                } else {
                    mTvLabel.visibility = View.VISIBLE
                }

                // Only ArticleEntity carries putTime, so other entries hide the time view.
                if (data is ArticleEntity) {
                    mTvTime.setText(data.putTime)
                    mTvTime.visibility = View.VISIBLE
                } else {
                    mTvTime.visibility = View.GONE
                }
            }
            // footPrintNew is skipped for ads.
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
