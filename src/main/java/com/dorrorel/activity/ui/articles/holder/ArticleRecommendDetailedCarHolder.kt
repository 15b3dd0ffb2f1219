/*
 * Fills a single-image recommendation row from an Article with a title, a label, one picture, a
 * divider and a title colour. Before loading the picture, onBindView sets the theme's placeholder
 * as both the failure image and the loading placeholder. The stored listener is not used by
 * onBindView, so this row attaches no click handlers.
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

/**
 * Binds one Article into the item_article_recommend_detailed_car layout, and keeps the given
 * context and an optional click listener.
 */
@kotlin.Deprecated("replaced by DetailedCarHolder")
class ArticleRecommendDetailedCarHolder(context: Context, parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_article_recommend_detailed_car, parent, false)) {
    var context: Context
    private var mListener: ArticleRecommendAdapter.OnRecommendClickListener<*>? = null
    fun setListener(mListener: ArticleRecommendAdapter.OnRecommendClickListener<*>) {
        this.mListener = mListener
    }

    init {
        this.context = context
    }

    fun onBindView(context: Context, data: Article?, adapter: ArticleRecommendAdapter) {
        if (data == null) return
        //占位图和白天、夜间模式的背景
        itemView.findViewById<SimpleDraweeView>(R.id.sdv).hierarchy.setFailureImage(
                ThemeUtil.getResourcesId(context,
                        R.attr.ic_place_holder,
                        R.drawable.ic_place_holder))
        itemView.findViewById<SimpleDraweeView>(R.id.sdv).hierarchy.setPlaceholderImage(ThemeUtil.getResourcesId(context, R.attr.ic_place_holder, R.drawable.ic_place_holder))

        //标题
        itemView.findViewById<TextView>(R.id.tv_title).text = data.title
        //图片
        val imgs = data.imageUrlList
        // A null or empty list shows the placeholder directly. Otherwise only the first URL is
        // loaded and any others are ignored.
        if (imgs == null || imgs.isEmpty()) {
            itemView.findViewById<SimpleDraweeView>(R.id.sdv)
                    .setActualImageResource(ThemeUtil.getResourcesId(context, R.attr.ic_place_holder, R.drawable.ic_place_holder))
        } else {
            itemView.findViewById<SimpleDraweeView>(R.id.sdv).setImageURI(imgs[0])
        }
        //标签
        itemView.findViewById<TextView>(R.id.tv_label).text = data.label

        // The divider is hidden only at the adapter's mRecommendLostPosition and shown everywhere
        // else, which resets recycled rows.
        if (adapterPosition == adapter.mRecommendLostPosition) {
            itemView.findViewById<View>(R.id.view_divider).visibility = View.GONE
        } else {
            itemView.findViewById<View>(R.id.view_divider).visibility = View.VISIBLE
        }

        // Articles whose type and id FootprintManager already holds get the secondary colour, and
        // all others get the primary colour.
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
