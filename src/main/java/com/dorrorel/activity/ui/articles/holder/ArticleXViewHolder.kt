/*
 * Binds one Article into the deprecated X view row layout. The row shows a label, the first image,
 * the title and a formatted reply count. Pinned articles get a fixed "top" label with blue text;
 * other articles show their own label text in the secondary color. The title color then depends on
 * FootprintManager.contains(18, id), as the class comment describes.
 */
package com.dorrorel.activity.ui.articles.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.basic.utils.bindView
import com.dorrorel.activity.R
import com.dorrorel.comp.db.common.FootprintManager
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.data.entity.Article

/**XView holder
 *
 *  Title uses the primary text color until the article is recorded in the footprints,
 *  then the secondary text color.
 *
 */
@Deprecated(message = "replaced by XViewHolder")
class ArticleXViewHolder(parent: ViewGroup) : BaseViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_xview, parent, false)) {

    private val mSdv: SimpleDraweeView by bindView(com.dorrorel.comp.db.R.id.sdv)
    private val mTvTitle: TextView by bindView(com.dorrorel.data.R.id.tv_title)
    private val mTvCount: TextView by bindView(com.dorrorel.comp.club.R.id.tv_count)

    /**
     * With null data nothing is touched, so a recycled row keeps whatever the previous bind set.
     */
    fun onBindView(context: Context, data: Article?) {

        if (data != null) {

            if (data.isTop) {

                // The label view is looked up with findViewById on every access rather than
                // through bindView; both the primary and fallback resources passed to ThemeUtil
                // here are the same drawable.
                itemView.findViewById<TextView>(R.id.tv_label).text = sGetApplicationContext().getString(R.string.text_type_top)
                itemView.findViewById<TextView>(R.id.tv_label).setTextColor(context.resources.getColor(R.color.color_blue_normal))
                itemView.findViewById<TextView>(R.id.tv_label).setBackgroundResource(ThemeUtil.getResourcesId(context, R.drawable.bg_top_label_primary, R.drawable.bg_top_label_primary))

            } else {

                itemView.findViewById<TextView>(R.id.tv_label).text = data.label
                itemView.findViewById<TextView>(R.id.tv_label).setTextColor(context.resources.getColor(R.color.color_text_secondary))
                // Unlike the pinned branch, this one passes a theme attribute, bg_normal_label,
                // with the drawable as fallback.
                itemView.findViewById<TextView>(R.id.tv_label).setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.bg_normal_label, R.drawable.bg_normal_label))

            }

            // Uses the first URL in imageUrlList, or an empty string when the list is null or
            // empty.
            mSdv.setImageURI(data.imageUrlList?.getOrNull(0) ?: "")
            mTvTitle.setText(data.title)

            // commentCount is inserted into the text_article_reply_count format string.
            mTvCount.setText(context.getString(R.string.text_article_reply_count, data.commentCount))

            if (FootprintManager.contains(18, data.id)) {
                mTvTitle.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary))
            } else {
                mTvTitle.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary))
            }

        }

    }

}
