/*
 * Inflates a three-image self-media article row and fills it from an Article. The adapter creates
 * the holder, calls setListener, then calls onBindView for each position it shows. The flow
 * matches the single-image holder. Init routes container taps through the adapter's child-click
 * mechanism. The image-area and name listeners forward uid and media name to onHomePageClick. The
 * title's read-state color comes from FootprintManager key 17.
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

@Deprecated("replaced by SelfMediaThreeImageHolder")
class ArticleRecommendSelfMediaThreeImageHolder(parent: ViewGroup) :
    BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_article_recommend_self_media_three_image, parent, false)) {
    private val mTvTitle: TextView by bindView(com.dorrorel.data.R.id.tv_title)
    private val mSdv1: SimpleDraweeView by bindView(R.id.sdv_1)
    private val mSdv2: SimpleDraweeView by bindView(R.id.sdv_2)
    private val mSdv3: SimpleDraweeView by bindView(R.id.sdv_3)
    private val mSdvPortrait: SimpleDraweeView by bindView(R.id.sdv_portrait)
    private val mIvIcon: ImageView by bindView(com.dorrorel.comp.geo.R.id.iv_icon)
    private val mTvName: TextView by bindView(com.dorrorel.data.R.id.tv_name)
    private val mTvComments: TextView by bindView(com.dorrorel.comp.club.R.id.tv_comments)
    private val mSdvContainer: RelativeLayout by bindView(R.id.rl_sdv)

    init {
        // Lets the adapter's item-child click callback receive taps on rl_container instead of
        // this holder handling them.
        addOnClickListener(R.id.rl_container)
    }

    /**
     * Null until setListener runs. The lambdas check it only when a tap arrives.
     */
    private var mListener: OnRecommendClickListener<*>? = null

    fun setListener(listener: OnRecommendClickListener<*>) {
        mListener = listener
    }

    /**
     * With a null article nothing is rebound, so the views keep the previous row's content.
     */
    fun onBindView(context: Context, data: Article?) {
        if (data != null) {
            mTvTitle.text = data.title
            // getOrNull never throws on a short or null list. With two URLs, sdv_3 gets null
            // instead of an index error.
            mSdv1.setImageURI(data.imageUrlList?.getOrNull(0))
            mSdv2.setImageURI(data.imageUrlList?.getOrNull(1))
            mSdv3.setImageURI(data.imageUrlList?.getOrNull(2))
            mSdvPortrait.setImageURI(data.mediaPortrait)
            mTvName.text = data.mediaName
            mTvComments.text = String.format(context.getString(R.string.self_media_comments), data.commentCount)
            mIvIcon.setSelfMediaAuthenticationIcon(context, data.icon.toInt(), false)
            // Each branch sets the color explicitly, so a recycled view never shows the other
            // state's color.
            if (FootprintManager.contains(17, data.id)) {
                mTvTitle.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary))
            } else {
                mTvTitle.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary))
            }
            // Listeners are set again on every bind so they capture the current article, not one
            // from a recycled position.
            mSdvContainer.setOnClickListener(View.OnClickListener {
                mListener?.onHomePageClick(data.uid, data.getMediaName())
            })
            mTvName.setOnClickListener(View.OnClickListener {
                mListener?.onHomePageClick(data.uid, data.getMediaName())
            })
        }
    }
}
