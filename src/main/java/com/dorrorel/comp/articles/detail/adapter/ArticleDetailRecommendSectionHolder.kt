/*
 * Shows the fixed heading above the news rows, with text from a string resource and no item data.
 */
package com.dorrorel.comp.articles.detail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.comp.articles.R
import com.dorrorel.configuration.sGetApplicationContext

class ArticleDetailRecommendSectionHolder(context: Context, parent: ViewGroup) : BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.article_fragment_recommend_series_section, parent, false)) {

    fun onBindView() {
        // The text does not depend on any item, so binding only reapplies the same string.
        val sectionTv = itemView.findViewById<TextView>(R.id.tv_title)
        sectionTv.text = sGetApplicationContext().getString(R.string.article_text_recommend_series_news)
        // Consume clicks on the section title
        itemView.setOnClickListener { }
    }
}
