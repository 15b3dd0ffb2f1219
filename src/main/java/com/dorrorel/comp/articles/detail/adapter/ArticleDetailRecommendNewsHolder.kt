/*
 * Inflates the news row and fills it from one RecommendNews: image, title, comment count and
 * formatted time. A null item or null field shows an empty title, 0 comments and getFormatTime(0).
 * The title is dimmed when FootprintManager holds the item's type and id.
 */
package com.dorrorel.comp.articles.detail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.comp.articles.R
import com.dorrorel.comp.db.common.FootprintManager
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.getFormatTime
import com.dorrorel.data.entity.RecommendNews

class ArticleDetailRecommendNewsHolder(context: Context, parent: ViewGroup) : BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.article_fragment_recommend_series_news_item, parent, false)) {

    fun onBindView(data: RecommendNews?) {
        val sdv = itemView.findViewById<SimpleDraweeView>(R.id.article_sdv)
        sdv.setImageURI(data?.imageUrl)
        val tvTitle = itemView.findViewById<TextView>(R.id.article_tv_title)
        tvTitle.text = data?.title
        val tvComment = itemView.findViewById<TextView>(R.id.article_tv_comment)
        // The count goes into a string resource with a format argument, and falls back to 0 when
        // it is missing.
        tvComment.text = sGetApplicationContext().getString(R.string.article_text_article_comment_count, data?.commentCount ?: 0)
        val tvDate = itemView.findViewById<TextView>(R.id.article_tv_date)
        tvDate.text = getFormatTime(data?.time ?: 0)

        // Already viewed items get a dimmed title
        if (FootprintManager.contains(data?.type, data?.id)) {
            // The color is set in both branches because recycled holders would otherwise keep a
            // dimmed title from an earlier item.
            itemView.findViewById<TextView>(R.id.article_tv_title).setTextColor(ThemeUtil.getColor(itemView.context, R.attr.color_text_secondary, R.color.color_text_secondary))
        } else {
            itemView.findViewById<TextView>(R.id.article_tv_title).setTextColor(ThemeUtil.getColor(itemView.context, R.attr.color_text_primary, R.color.color_text_primary))
        }
    }
}
