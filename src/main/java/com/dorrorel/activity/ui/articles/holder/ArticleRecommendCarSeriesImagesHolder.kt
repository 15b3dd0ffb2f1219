/*
 * Fills one recommendation row from an Article: a title, a label and up to three image slots, plus
 * a divider and a title colour. The holder stores a click listener from setListener, and every
 * click lambda reads it only when tapped, so a later setListener call still reaches handlers
 * already attached. onBindView first clears the three image click handlers, then loads as many
 * image URLs as the article has, up to three. It then reattaches handlers that pass the matching
 * ArticleSeries entry, the article and the current adapter position. Finally it sets the divider
 * from the adapter's mRecommendLostPosition and the title colour from FootprintManager.
 */
package com.dorrorel.activity.ui.articles.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.articles.adapter.ArticleRecommendAdapter
import com.dorrorel.comp.db.common.FootprintManager
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.data.entity.Article
import com.dorrorel.data.entity.ArticleSeries

class ArticleRecommendCarSeriesImagesHolder(context: Context, parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(context).inflate(R.layout.item_article_car_series_images, parent, false)) {
    /**
     * While this is null, every tap on the title or an image does nothing.
     */
    private var mListener: ArticleRecommendAdapter.OnRecommendClickListener<*>? = null
    var context: Context
    fun setListener(listener: ArticleRecommendAdapter.OnRecommendClickListener<*>) {
        this.mListener = listener
    }

    init {
        this.context = context
    }

    /**
     * Theme lookups below use this context parameter, not the context field. A null article
     * returns at once and leaves the views as they were last bound.
     */
    fun onBindView(context: Context?, data: Article?, adapter: ArticleRecommendAdapter) {
        if (data == null) return
        itemView.findViewById<TextView>(R.id.tv_title).setText(data.title)
        itemView.findViewById<TextView>(R.id.tv_label).setText(data.label)
        val imgs = data.imageUrlList
        // A null image list counts as zero images and takes the placeholder branch below.
        val imgCount = if (imgs != null) imgs.size else 0
        // Holders are recycled, so the handlers are cleared first. Without this, a slot that gets
        // no handler in this bind would keep the click target of the article bound before.
        itemView.findViewById<SimpleDraweeView>(R.id.sdv1).setOnClickListener(null)
        itemView.findViewById<SimpleDraweeView>(R.id.sdv2).setOnClickListener(null)
        itemView.findViewById<SimpleDraweeView>(R.id.sdv3).setOnClickListener(null)
        if (imgs != null && imgCount > 0) {
            val seriesImg: List<ArticleSeries>? = data.getSeriesImg()
            // A tap on the title reports the first series entry, and only when the series list is
            // non-empty.
            itemView.findViewById<TextView>(R.id.tv_title).setOnClickListener {
                if (seriesImg != null && seriesImg.size > 0) {
                    if (mListener != null) {
                        mListener!!.onCarSeriesImageClick(seriesImg[0], data, adapterPosition)
                    }
                }
            }
            // Slots past the image count are loaded with an empty URI, so a recycled holder does
            // not keep showing the previous article's pictures. For example, two images fill sdv1
            // and sdv2 and blank sdv3.
            if (imgCount == 1) {
                itemView.findViewById<SimpleDraweeView>(R.id.sdv1).setImageURI(imgs[0])
                itemView.findViewById<SimpleDraweeView>(R.id.sdv2).setImageURI("")
                itemView.findViewById<SimpleDraweeView>(R.id.sdv3).setImageURI("")
                // Handlers are attached only when the series list has at least as many entries as
                // the images shown. Otherwise the slots show images but stay unclickable.
                if (seriesImg != null && seriesImg.size >= 1) {
                    itemView.findViewById<SimpleDraweeView>(R.id.sdv1).setOnClickListener {
                        if (mListener != null) {
                            mListener!!.onCarSeriesImageClick(seriesImg[0], data, adapterPosition)
                        }
                    }
                }
            } else if (imgCount == 2) {
                itemView.findViewById<SimpleDraweeView>(R.id.sdv1).setImageURI(imgs[0])
                itemView.findViewById<SimpleDraweeView>(R.id.sdv2).setImageURI(imgs[1])
                itemView.findViewById<SimpleDraweeView>(R.id.sdv3).setImageURI("")
                // With two images and only one series entry, this check fails and neither slot
                // gets a handler.
                if (seriesImg != null && seriesImg.size >= 2) {
                    itemView.findViewById<SimpleDraweeView>(R.id.sdv1).setOnClickListener {
                        if (mListener != null) {
                            mListener!!.onCarSeriesImageClick(seriesImg[0], data, adapterPosition)
                        }
                    }
                    itemView.findViewById<SimpleDraweeView>(R.id.sdv2).setOnClickListener {
                        if (mListener != null) {
                            mListener!!.onCarSeriesImageClick(seriesImg[1], data, adapterPosition)
                        }
                    }
                }
            } else if (imgCount >= 3) {
                itemView.findViewById<SimpleDraweeView>(R.id.sdv1).setImageURI(imgs[0])
                itemView.findViewById<SimpleDraweeView>(R.id.sdv2).setImageURI(imgs[1])
                itemView.findViewById<SimpleDraweeView>(R.id.sdv3).setImageURI(imgs[2])
                if (seriesImg != null && seriesImg.size >= 3) {
                    itemView.findViewById<SimpleDraweeView>(R.id.sdv1).setOnClickListener {
                        if (mListener != null) {
                            mListener!!.onCarSeriesImageClick(seriesImg[0], data, adapterPosition)
                        }
                    }
                    itemView.findViewById<SimpleDraweeView>(R.id.sdv2).setOnClickListener {
                        if (mListener != null) {
                            mListener!!.onCarSeriesImageClick(seriesImg[1], data, adapterPosition)
                        }
                    }
                    itemView.findViewById<SimpleDraweeView>(R.id.sdv3).setOnClickListener {
                        if (mListener != null) {
                            mListener!!.onCarSeriesImageClick(seriesImg[2], data, adapterPosition)
                        }
                    }
                }
            }
        } else {
            // With no images, all three slots show the placeholder resolved from the theme
            // attribute, with the bundled drawable as the fallback. No image handlers are
            // attached, because they were cleared above.
            itemView.findViewById<SimpleDraweeView>(R.id.sdv1).setActualImageResource(
                    ThemeUtil.getResourcesId(context,
                            R.attr.ic_place_holder,
                            R.drawable.ic_place_holder))
            itemView.findViewById<SimpleDraweeView>(R.id.sdv2).setActualImageResource(
                    ThemeUtil.getResourcesId(context,
                            R.attr.ic_place_holder,
                            R.drawable.ic_place_holder))
            itemView.findViewById<SimpleDraweeView>(R.id.sdv3).setActualImageResource(
                    ThemeUtil.getResourcesId(context,
                            R.attr.ic_place_holder,
                            R.drawable.ic_place_holder))
        }
        // The divider is hidden only for the row whose position equals the adapter's
        // mRecommendLostPosition. Every other row shows it, since a recycled view may arrive with
        // it hidden.
        if (adapterPosition == adapter.mRecommendLostPosition) {
            itemView.findViewById<View>(R.id.view_divider).setVisibility(View.GONE)
        } else {
            itemView.findViewById<View>(R.id.view_divider).setVisibility(View.VISIBLE)
        }

        // Articles whose type and id FootprintManager already holds get the secondary text colour,
        // and all others get the primary colour. Both branches set the colour so that recycled
        // rows are reset.
        if (FootprintManager.contains(data.type, data.id)) {
            itemView.findViewById<TextView>(R.id.tv_title)
                    .setTextColor(ThemeUtil.getColor(context,
                            R.attr.color_text_secondary,
                            R.color.color_text_secondary))
        } else {
            itemView.findViewById<TextView>(R.id.tv_title)
                    .setTextColor(ThemeUtil.getColor(context,
                            R.attr.color_text_primary,
                            R.color.color_text_primary))
        }
    }
}
