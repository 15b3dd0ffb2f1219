/*
 * Binds one self-media article search result: a title, three thumbnail images, the author's
 * portrait, name, verification icon and a comment count. Views are looked up lazily through
 * bindView delegates declared as fields. onBindView fills them from a SearchSelfMediaEntity on
 * each bind and picks the title color by whether FootprintManager has a record for the article id.
 * It then attaches click listeners that open the author's personal page.
 */
package com.dorrorel.activity.ui.pub.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.basic.ext.fromHtml
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.db.common.FootprintManager
import com.dorrorel.comp.navigator.groups.personalPage
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.core.utils.setSelfMediaAuthenticationIcon
import com.dorrorel.data.R
import com.dorrorel.data.entity.SearchSelfMediaEntity
import com.dorrorel.holder.utils.setTvCount

/**
 * The layout is inflated with the parent's context and attachToRoot false, because the
 * RecyclerView attaches the item view itself.
 */
class SearchSelfMediaArticleThreeImagesHolder(context: Context, parent: ViewGroup) :
        BaseViewHolder(LayoutInflater.from(parent.context).inflate(com.dorrorel.activity.R.layout.item_search_self_media_article_three_images, parent, false)) {

    private val mTvTitle by bindView<TextView>(R.id.tv_title)
    private val mSdv1 by bindView<SimpleDraweeView>(com.dorrorel.activity.R.id.sdv_1)
    private val mSdv2 by bindView<SimpleDraweeView>(com.dorrorel.activity.R.id.sdv_2)
    private val mSdv3 by bindView<SimpleDraweeView>(com.dorrorel.activity.R.id.sdv_3)
    private val mSdvPortrait by bindView<SimpleDraweeView>(com.dorrorel.activity.R.id.sdv_portrait)
    private val mIvIcon by bindView<ImageView>(com.dorrorel.comp.geo.R.id.iv_icon)
    private val mTvName by bindView<TextView>(R.id.tv_name)
    private val mTvComments by bindView<TextView>(com.dorrorel.comp.club.R.id.tv_comments)
    private val mSdvContainer by bindView<RelativeLayout>(com.dorrorel.activity.R.id.rl_sdv)

    /**
     * Runs on every bind of a reused holder. Apart from the thumbnails, every view it touches is
     * overwritten, so text, colors and listeners reflect the entity passed in.
     */
    fun onBindView(context: Context, data: SearchSelfMediaEntity) {
        mTvTitle.text = data.title.fromHtml()
        // A null list counts as size 0. The thumbnails are set only when the list holds at least
        // three URLs, so with two URLs none of the three image views is updated in this bind.
        if ((data.imageUrlList?.size ?: 0) >= 3) {
            mSdv1.setImageURI(data.imageUrlList?.get(0))
            mSdv2.setImageURI(data.imageUrlList?.get(1))
            mSdv3.setImageURI(data.imageUrlList?.get(2))
        }
        mSdvPortrait.setImageURI(data.headPortrait)
        mTvName.text = data.userName
        mTvComments.setTvCount(data)
        mIvIcon.setSelfMediaAuthenticationIcon(context, data.mediaType, false)

        // Already-viewed articles get the secondary text color
        if (FootprintManager.contains(17, data.id)) {
            mTvTitle.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_secondary, com.dorrorel.activity.R.color.color_text_secondary))
        } else {
            mTvTitle.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_primary, com.dorrorel.activity.R.color.color_text_primary))
        }

        // The image area and the name open the same personal page. Each bind replaces both
        // listeners, so a click uses this entity's uid and userName, not those of an earlier item
        // shown by the recycled holder.
        mSdvContainer.setOnClickListener {
            context.personalPage(data.uid.toString(), data.userName)
        }

        mTvName.setOnClickListener {
            context.personalPage(data.uid.toString(), data.userName)
        }
    }
}
