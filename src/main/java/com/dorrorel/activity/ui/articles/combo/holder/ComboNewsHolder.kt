/*
 * Fills a reused list row with one Article: the first image, the title, an optional label, reply
 * count, time and colours taken from the theme. Each bind sets visibility explicitly on both
 * branches, because a recycled row may still hold the state of a different article. Ads and
 * operating items hide their statistics, and only ads show the label. A title is dimmed when
 * FootprintManager lists the article's type and id.
 */
package com.dorrorel.activity.ui.articles.combo.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.comp.db.common.FootprintManager
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.data.entity.Article
import com.dorrorel.holder.utils.NumberUtils

class ComboNewsHolder(parent: ViewGroup?) : BaseViewHolder(LayoutInflater.from(parent?.context
        ?: sGetApplicationContext()).inflate(R.layout.item_article_right_image, parent, false)) {
    fun setData(context: Context, data: Article) {
        val imageUrlList: List<String>? = data.imageUrlList
        // The first URL is used only when the list has entries; a null or empty list gives a null
        // url.
        val url = if (imageUrlList == null || imageUrlList.isEmpty()) null else imageUrlList[0]
        val sdv = itemView.findViewById<SimpleDraweeView>(R.id.sdv)
        // The failure and placeholder images are set before setImageURI, so they are in place for
        // this load and for a null url.
        sdv.hierarchy.setFailureImage(ThemeUtil.getResourcesId(context, R.attr.ic_place_holder,
                R.drawable.ic_place_holder))
        sdv.hierarchy.setPlaceholderImage(ThemeUtil.getResourcesId(context, R.attr.ic_place_holder,
                R.drawable.ic_place_holder))
        sdv.setImageURI(url)

        val tvTitle = itemView.findViewById<TextView>(R.id.tv_title)
        tvTitle.text = data.title

        val type = data.type

        if (data.isAd) {
            val tvLabel = itemView.findViewById<TextView>(R.id.tv_label)
            tvLabel.visibility = View.VISIBLE
            // Ads of type 1 show recommendTag and all other ad types show label.
            if (type == 1) {
                tvLabel.text = data.recommendTag
            } else {
                tvLabel.text = data.label
            }
        } else {
            itemView.findViewById<TextView>(R.id.tv_label).visibility = View.GONE
        }

        // Count is GONE but time is INVISIBLE, so the time slot still takes up space in the
        // layout.
        if (data.isAd || data.isOperating) {
            itemView.findViewById<TextView>(R.id.tv_count).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.tv_time).visibility = View.INVISIBLE
        } else {
            val tvCount = itemView.findViewById<TextView>(R.id.tv_count)
            tvCount.visibility = View.VISIBLE

            val tvTime = itemView.findViewById<TextView>(R.id.tv_time)
            tvTime.visibility = View.VISIBLE

            // Type 1 shows commentCount and type 2 shows replyCount; any other type leaves tvCount
            // with its earlier text.
            if (type == 1) {
                tvCount.text = context.getString(R.string.text_article_reply_count, data.commentCount)
            } else if (type == 2) {
                tvCount.text = context.getString(R.string.text_post_reply_count, data.replyCount)
            }

            tvTime.text = NumberUtils.getFormatTime(data.seconds)
        }

        // Example: an article whose type and id are in FootprintManager gets the secondary title
        // colour, and all others get the primary one.
        if (FootprintManager.contains(data.type, data.id)) {
            itemView.findViewById<TextView>(R.id.tv_title).setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary,
                    R.color.color_text_secondary))
        } else {
            itemView.findViewById<TextView>(R.id.tv_title).setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary,
                    R.color.color_text_primary))
        }
        // These colours and the background are read from theme attributes on every bind, with
        // resource fallbacks, so a rebind picks up the current theme.
        itemView.findViewById<TextView>(R.id.tv_count).setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary,
                R.color.color_text_secondary))
        itemView.findViewById<TextView>(R.id.tv_time).setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary,
                R.color.color_text_secondary))
        itemView.findViewById<View>(R.id.divider).setBackgroundColor(ThemeUtil.getColor(context, R.attr.color_divider, R.color.color_divider_secondary))
        itemView.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.item_white_selector, R.drawable.item_white_selector))
    }

}
