/*
 * Binds one Article into a feed row with a title, an optional label, a count and time line, a
 * single image and a title colour. onBindView sets the label, count, time, image and title colour
 * on every call, so a recycled row does not keep those settings from its previous item. Ads and
 * operating items hide the count and time, while other items show a count chosen by type.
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
import kotlinx.android.synthetic.main.item_article_energy_single_image.view.*

@Deprecated("replaced by CommonSingleImageHolder")
class ArticleEnergySingleImageHolder(context: Context, parent: ViewGroup) : BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_article_energy_single_image, parent, false)) {

    // A null data still binds. Texts become empty, both ad checks are false, the time falls back
    // to 0 seconds and the image URI is an empty string. A null context skips the label colour and
    // background and leaves the count text null.
    fun onBindView(context: Context?, data: Article?) {
        itemView.tv_title.text = data?.title.orEmpty()
        itemView.tv_label.text = data?.label.orEmpty()
        if (data?.isAd == true) {
            itemView.tv_label.visibility = View.VISIBLE
            // Inside this branch data is smart-cast to non-null. This repeats the earlier label
            // assignment without the orEmpty fallback.
            itemView.tv_label.text = data.label
            context?.run {
                itemView.tv_label.setTextColor(resources.getColor(R.color.color_text_secondary_dark))
                itemView.tv_label.setBackgroundResource(R.drawable.bg_top_ads_label)
            }
        } else {
            context?.run {
                itemView.tv_label.setTextColor(resources.getColor(R.color.color_text_secondary))
                itemView.tv_label.setBackgroundResource(R.drawable.bg_normal_label)
            }
            // Non-ad rows never show the label, even when it has text. Its colour and background
            // are still reset, so a recycled view drops the ad styling.
            itemView.tv_label.visibility = View.GONE
        }
        if (data?.isAd == true || data?.isOperating == true) {
            itemView.tv_count.visibility = View.GONE
            // INVISIBLE rather than GONE keeps the time's space in the layout.
            itemView.tv_time.visibility = View.INVISIBLE
        } else {
            itemView.tv_count.visibility = View.VISIBLE
            itemView.tv_time.visibility = View.VISIBLE
            // 1: article (comment count), 2: post (reply count)
            when {
                // A type other than 1 or 2 sets no count text, so tv_count keeps its current text
                // while being made visible.
                data?.type == 1 -> {
                    itemView.tv_count.text = context?.getString(R.string.text_article_reply_count, data.commentCount)
                }
                data?.type == 2 -> {
                    itemView.tv_count.text = context?.getString(R.string.text_post_reply_count, data.replyCount)
                }
            }
            itemView.tv_time.text = NumberUtils.getFormatTime(data?.seconds ?: 0L)
        }

        // Failure and placeholder images are given the same themed resource before the URI is set.
        itemView.sdv.hierarchy.setFailureImage(ThemeUtil.getResourcesId(context, R.attr.ic_place_holder, R.drawable.ic_place_holder))
        itemView.sdv.hierarchy.setPlaceholderImage(ThemeUtil.getResourcesId(context, R.attr.ic_place_holder, R.drawable.ic_place_holder))
        // Only the first image URL is shown. An empty or null list passes an empty string.
        itemView.sdv.setImageURI(data?.imageUrlList?.firstOrNull() ?: "")
       // Items that FootprintManager reports for this type and id get the secondary text colour,
       // and all others get the primary one.
       if (FootprintManager.contains(data?.type, data?.id)) {
            itemView.tv_title.setTextColor(ThemeUtil.getColor(context,R.attr.color_text_secondary,R.color.color_text_secondary))
        } else {
           itemView.tv_title.setTextColor(ThemeUtil.getColor(context,R.attr.color_text_primary,R.color.color_text_primary))
        }
    }

}
