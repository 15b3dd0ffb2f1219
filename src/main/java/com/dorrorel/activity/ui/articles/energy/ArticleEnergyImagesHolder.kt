/*
 * Binds an Article to a reusable row with a title, a label or time, a reply count and three
 * images. The caller builds the holder once and calls onBindView for each item it shows. Because
 * the view is recycled, most branches set visibility and content explicitly, so that nothing from
 * the previous item stays on screen. Read state from FootprintManager only changes the title
 * colour.
 */
package com.dorrorel.activity.ui.articles.energy

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.comp.db.common.FootprintManager
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.data.entity.Article
import com.dorrorel.holder.utils.NumberUtils
import kotlinx.android.synthetic.main.item_article_energy_images.view.*

class ArticleEnergyImagesHolder(var context: Context, parent: ViewGroup) :
    BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_article_energy_images, parent, false)){

    // Both arguments may be null. A null data clears the title, hides the label and count, and
    // shows placeholders. The label colours are only changed when context is non-null.
    fun onBindView(context: Context?, data: Article?) {
        itemView.tv_title.text = data?.title
        // The comparison with true sends null data to the else branch.
        if (data?.isAd == true) {
            itemView.tv_label.visibility = View.VISIBLE
            itemView.tv_label.text = data.label
            itemView.tv_time.visibility = View.GONE
            if (null != context) {
                itemView.tv_label.setTextColor(context.resources.getColor(R.color.color_text_secondary_dark))
                itemView.tv_label.setBackgroundResource(R.drawable.bg_top_ads_label)
            }
        } else {
            if (null != context) {
                itemView.tv_label.setTextColor(context.resources.getColor(R.color.color_text_secondary))
                itemView.tv_label.setBackgroundResource(R.drawable.bg_normal_label)
            }
            itemView.tv_label.visibility = View.GONE
            // With null data, tv_time keeps the visibility and text from its last bind.
            data?.also {
                itemView.tv_time.visibility = View.VISIBLE
                itemView.tv_time.text = NumberUtils.getFormatTime(data.seconds)

            }
        }


        // Type 1 shows commentCount with the article string and type 2 shows replyCount with the
        // post string. Any other type hides the count, and so does an empty count string.
        if (data?.type == 1) {
            if (data.commentCount.isEmpty()) {
                itemView.tv_count.visibility = View.GONE
            } else {
                itemView.tv_count.visibility = View.VISIBLE
                // Falls back to an empty string when context is null. The type 2 branch below has
                // no such fallback, so there the text becomes null.
                itemView.tv_count.text =
                    context?.getString(
                        R.string.text_article_reply_count,
                        data.commentCount
                    ) ?: ""
            }

        } else if (data?.type == 2) {
            if (data.replyCount.isEmpty()) {
                itemView.tv_count.visibility = View.GONE
            } else {
                itemView.tv_count.visibility = View.VISIBLE
                itemView.tv_count.text =
                    context?.getString(R.string.text_post_reply_count, data.replyCount)
            }
        } else {
            itemView.tv_count.visibility = View.GONE
        }

        val showImages = data?.imageUrlList
        // This branch needs exactly three URLs. A list of two or four URLs shows placeholders in
        // all three slots.
        if (showImages?.size == 3) {
            itemView.sdv1.setImageURI(showImages[0])
            itemView.sdv2.setImageURI(showImages[1])
            itemView.sdv3.setImageURI(showImages[2])
        } else {
            // Each slot gets the drawable id that ThemeUtil returns for the attribute
            // ic_place_holder, with R.drawable.ic_place_holder passed alongside.
            itemView.sdv1.setActualImageResource(
                ThemeUtil.getResourcesId(
                    context,
                    R.attr.ic_place_holder, R.drawable.ic_place_holder
                )
            )
            itemView.sdv2.setActualImageResource(
                ThemeUtil.getResourcesId(
                    context,
                    R.attr.ic_place_holder, R.drawable.ic_place_holder
                )
            )
            itemView.sdv3.setActualImageResource(
                ThemeUtil.getResourcesId(
                    context,
                    R.attr.ic_place_holder, R.drawable.ic_place_holder
                )
            )
        }
        // If FootprintManager holds this type and id, the title gets the secondary text colour;
        // otherwise it gets the primary colour.
        if (FootprintManager.contains(data?.type, data?.id)) {
            itemView.tv_title.setTextColor(
                ThemeUtil.getColor(
                    context,
                    R.attr.color_text_secondary,
                    R.color.color_text_secondary
                )
            )
        } else {
            itemView.tv_title.setTextColor(
                ThemeUtil.getColor(
                    context,
                    R.attr.color_text_primary,
                    R.color.color_text_primary
                )
            )
        }
    }
}
