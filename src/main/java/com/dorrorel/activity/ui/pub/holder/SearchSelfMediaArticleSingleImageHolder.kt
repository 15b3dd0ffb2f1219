/*
 * Inflates and fills one self-media article row with a single image in a search result list.
 * onBindView writes the first image, the title parsed from HTML, the author portrait, name, date
 * and authentication icon. It then colors the title by whether FootprintManager holds this item,
 * and makes the portrait area and the name open the author's personal page. The constructor's
 * context parameter is not used. The context passed to onBindView drives theming and navigation.
 */
package com.dorrorel.activity.ui.pub.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.basic.ext.fromHtml
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.db.R
import com.dorrorel.comp.db.common.FootprintManager
import com.dorrorel.comp.navigator.groups.personalPage
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.core.utils.setSelfMediaAuthenticationIcon
import com.dorrorel.data.entity.SearchSelfMediaEntity

class SearchSelfMediaArticleSingleImageHolder(context: Context, parent: ViewGroup) : BaseViewHolder(LayoutInflater.from(parent.context).inflate(com.dorrorel.activity.R.layout.item_search_self_media_article_single_image, parent, false)) {
    private val mSdv: SimpleDraweeView by bindView(R.id.sdv)
    private val mTvTitle: TextView by bindView(com.dorrorel.data.R.id.tv_title)
    private val mSdvPortrait: SimpleDraweeView by bindView(com.dorrorel.activity.R.id.sdv_portrait)
    private val mIvIcon: ImageView by bindView(com.dorrorel.comp.geo.R.id.iv_icon)
    private val mTvName: TextView by bindView(com.dorrorel.data.R.id.tv_name)
    private val mTvDate: TextView by bindView(R.id.tv_date)
    private val mSdvContainer: RelativeLayout by bindView(com.dorrorel.activity.R.id.rl_sdv)

    fun onBindView(context: Context, data: SearchSelfMediaEntity) {
        // A null list counts as size 0. In that case no image is set and a reused row keeps its
        // earlier picture.
        if (data.imageUrlList?.size?: 0 > 0) mSdv.setImageURI(data.imageUrlList?.get(0))
        mTvTitle.text = data.title.fromHtml()
        mSdvPortrait.setImageURI(data.headPortrait)
        mTvName.text = data.userName
        mTvDate.text = data.putTime
        mIvIcon.setSelfMediaAuthenticationIcon(context, data.mediaType, false)

        // When FootprintManager holds this id under key 17, the title uses the secondary text
        // color; otherwise it uses the primary color. Both branches set a color because rows are
        // reused.
        if (FootprintManager.contains(17, data.id)) {
            mTvTitle.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_secondary, com.dorrorel.activity.R.color.color_text_secondary))
        } else {
            mTvTitle.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_primary, com.dorrorel.activity.R.color.color_text_primary))
        }
        // The portrait container and the name open the same personal page, passing uid as a string
        // together with the user name.
        mSdvContainer.setOnClickListener { view: View? -> context.personalPage(data.uid.toString(), data.userName) }
        mTvName.setOnClickListener { view: View? -> context.personalPage(data.uid.toString(), data.userName) }
    }
}
