/*
 * Inflates a single-image self-media article row and fills it from an Article. The owning adapter
 * builds the holder, hands it a listener through setListener, then calls onBindView for each
 * position it shows. Taps on rl_container go to the adapter's item-child click callback, which
 * init registers. Taps on the image area or the author name call the listener's onHomePageClick
 * with the article's uid and media name. The title color depends on whether FootprintManager holds
 * the article id under key 17.
 */
package com.dorrorel.activity.ui.articles.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.articles.adapter.ArticleRecommendAdapter.OnRecommendClickListener
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.db.common.FootprintManager
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.core.utils.setSelfMediaAuthenticationIcon
import com.dorrorel.data.entity.Article

@Deprecated("replaced by SelfMediaSingleImageHolder")
class ArticleRecommendSelfMediaSingleImageHolder(parent: ViewGroup) :
    BaseViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_article_recommend_self_media_single_image, parent, false)
    ) {
    private val mSdv: SimpleDraweeView by bindView(com.dorrorel.comp.db.R.id.sdv)
    private val mTvTitle: TextView by bindView(com.dorrorel.data.R.id.tv_title)
    private val mSdvPortrait: SimpleDraweeView by bindView(R.id.sdv_portrait)
    private val mIvIcon: ImageView by bindView(com.dorrorel.comp.geo.R.id.iv_icon)
    private val mTvName: TextView by bindView(com.dorrorel.data.R.id.tv_name)
    private val mTvComments: TextView by bindView(com.dorrorel.comp.club.R.id.tv_comments)
    private val mSdvContainer: RelativeLayout by bindView(R.id.rl_sdv)

    init {
        // Registers rl_container with the adapter so taps there reach its item-child click
        // callback instead of a listener set in this holder.
        addOnClickListener(R.id.rl_container)
    }

    /**
     * Stays null until setListener runs. The click lambdas read it only when tapped, so a listener
     * set after binding still gets the clicks, and taps before that do nothing.
     */
    private var mListener: OnRecommendClickListener<*>? = null

    fun setListener(listener: OnRecommendClickListener<*>) {
        mListener = listener
    }

    /**
     * A null article returns without touching any view, so a recycled row keeps the previous
     * article's content.
     */
    fun onBindView(context: Context, data: Article?) {
        if (data != null) {
            // A null or empty list skips the image, and the recycled view keeps its old picture.
            if ((data.imageUrlList?.size ?: 0) > 0) {
                mSdv.setImageURI(data.imageUrlList?.get(0))
            }
            mTvTitle.text = data.title
            mSdvPortrait.setImageURI(data.mediaPortrait)
            mTvName.text = data.mediaName
            mTvComments.text = String.format(context.getString(R.string.self_media_comments), data.commentCount)
            mIvIcon.setSelfMediaAuthenticationIcon(context, data.icon.toInt(), false)
            // Both branches set the color so a recycled title never keeps the other state's color.
            if (FootprintManager.contains(17, data.id)) {
                mTvTitle.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary))
            } else {
                mTvTitle.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary))
            }
            // Listeners are replaced on every bind so each lambda captures this position's data
            // rather than an earlier article's.
            mSdvContainer.setOnClickListener(View.OnClickListener {
                mListener?.onHomePageClick(data.uid, data.getMediaName())
            })
            mTvName.setOnClickListener(View.OnClickListener {
                mListener?.onHomePageClick(data.uid, data.getMediaName())
            })
        }
    }
}
