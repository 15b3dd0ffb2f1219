/*
 * Feeds Article items into a load-more list. Items of type 1 use the right-image article layout
 * and are bound through ComboNewsHolder; any other type falls back to the base adapter's holder.
 */
package com.dorrorel.activity.ui.articles.adapter

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.articles.combo.holder.ComboNewsHolder
import com.dorrorel.data.entity.Article
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

class ComboNewsAdapter(datas: List<Article>?) : LoadMoreAdapter<Article, BaseViewHolder>(datas) {
    private val TYPE_COMBO_NEWS_CONTENT = 1
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return if (viewType == TYPE_COMBO_NEWS_CONTENT) {
            ComboNewsHolder(parent)
        } else super.onCreateDefViewHolder(parent, viewType)
    }

    init {
        addItemType(TYPE_COMBO_NEWS_CONTENT, R.layout.item_article_right_image)
    }

    override fun convert(helper: BaseViewHolder, item: Article?) {
        // Holders other than ComboNewsHolder, and null items, get no data from this method.
        if (helper is ComboNewsHolder) {
            if (item != null) {
                helper.setData(helper.itemView.context, item)
            }
        }
    }

}
