/*
 * Binds one multi-image article row: three images, the author's portrait, name, verification icon,
 * comment count and a title. The title's color depends on whether the article id is in the
 * viewed-article footprints. Every field is a view bound lazily from the inflated layout, and
 * onBindView fills them for each item. Taps on the image container or the author name pass through
 * click() and reach the optional listener with the item's uid and mediaName.
 */
package com.dorrorel.comp.self.media.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.click
import com.dorrorel.comp.db.common.FootprintManager
import com.dorrorel.comp.self.media.R
import com.dorrorel.comp.self.media.adapter.SelfMediaTopicDetailAdapter.OnSelfMediaTopicListener
import com.dorrorel.comp.self.media.data.SelfMediaDetailTopicItem
import com.dorrorel.comp.self.media.utils.createIndentedText
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.core.utils.setSelfMediaAuthenticationIcon

class SelfMediaTopicImagesHolder(parent: ViewGroup) :
    BaseViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.self_media_item_article_multi_image_holder, parent, false)
    ) {
    private val mTvTitle: TextView by bindView(R.id.tv_title)
    private val mSdv1 by bindView<SimpleDraweeView>(R.id.sdv_1)
    private val mSdv2 by bindView<SimpleDraweeView>(R.id.sdv_2)
    private val mSdv3 by bindView<SimpleDraweeView>(R.id.sdv_3)
    private val mSdvPortrait by bindView<SimpleDraweeView>(R.id.sdv_portrait)
    private val mIvIcon by bindView<ImageView>(R.id.iv_icon)
    private val mTvName by bindView<TextView>(R.id.tv_name)
    private val mTvComments by bindView<TextView>(R.id.tv_comments)
    /**
     * Holds the three images; a tap on it opens the author's home page through toHomePage, not the
     * article.
     */
    private val mSdvContainer by bindView<RelativeLayout>(R.id.rl_sdv)
    private val mTvTag by bindView<TextView>(R.id.tv_tag)

    fun onBindView(
        context: Context,
        data: SelfMediaDetailTopicItem?,
        l: OnSelfMediaTopicListener?,
    ) {
        // A null item returns before any view is touched, so the row keeps whatever an earlier
        // bind set, click listeners included.
        data ?: return
        data.run {
            // Each slot reads a fixed index of imageUrl; a null list passes null to setImageURI.
            mSdv1.setImageURI(imageUrl?.get(0))
            mSdv2.setImageURI(imageUrl?.get(1))
            mSdv3.setImageURI(imageUrl?.get(2))
            mSdvPortrait.setImageURI(mediaPortrait)
            if (isRecommend == 1) { // 推荐文章
                mTvTag.visibility = View.VISIBLE
                // Recommended items show the tag and build the title with createIndentedText using
                // 40 dp converted to pixels; the INVISIBLE branch keeps the tag's space in the
                // layout.
                mTvTitle.text = createIndentedText(title, dp2px(40), 0)
            } else {
                mTvTag.visibility = View.INVISIBLE
                mTvTitle.text = title
            }

            mTvName.text = mediaName
            mTvComments.text = String.format(context.getString(R.string.self_media_comments), commentCount)

            mIvIcon.setSelfMediaAuthenticationIcon(context, icon, false)

            // 17: footprint type of viewed articles
            if (FootprintManager.contains(17, id)) {
                // Titles whose id is already stored under footprint type 17 use the secondary text
                // color, others the primary one, each read through ThemeUtil from an attribute and
                // color pair.
                mTvTitle.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary))
            } else {
                mTvTitle.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary))
            }
            mSdvContainer.setOnClickListener {
                // click(it) may return null, and then no listener call is made.
                click(it)?.let { view -> toHomePage(l, view, uid, mediaName) }
            }
            mTvName.setOnClickListener {
                click(it)?.let { view -> toHomePage(l, view, uid, mediaName) }
            }

        }
    }

    private fun toHomePage(l: OnSelfMediaTopicListener?, view: View, userId: Long, userName: String?) {
        // With no listener the tap is dropped.
        l?.onHomePageClick(view, userId, userName)
    }
}
