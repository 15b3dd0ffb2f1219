/*
 * Binds one topic item with a single image into a list row, looking up the row's views lazily from
 * the inflated layout. Each bind fills the image, portrait, title, author name, comment count and
 * authentication icon. A recommended item shows its tag and gets an indented title, and the title
 * colour depends on FootprintManager. Taps on the image container or the author name go through
 * click() to the listener's home-page callback.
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
import com.dorrorel.comp.self.media.adapter.SelfMediaTopicDetailAdapter
import com.dorrorel.comp.self.media.data.SelfMediaDetailTopicItem
import com.dorrorel.comp.self.media.utils.createIndentedText
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.core.utils.setSelfMediaAuthenticationIcon

class SelfMediaTopicSingleImageHolder(parent: ViewGroup) : BaseViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.self_media_item_article_single_image, parent, false)
) {
    private val mSdv by bindView<SimpleDraweeView>(R.id.sdv)
    private val mTvTitle by bindView<TextView>(R.id.tv_title)
    private val mSdvPortrait by bindView<SimpleDraweeView>(R.id.sdv_portrait)
    private val mIvIcon by bindView<ImageView>(R.id.iv_icon)
    private val mTvName by bindView<TextView>(R.id.tv_name)
    private val mTvComments by bindView<TextView>(R.id.tv_comments)
    private val mSdvContainer by bindView<RelativeLayout>(R.id.rl_sdv)
    private val mTvTag by bindView<TextView>(R.id.tv_tag)

    fun onBindView(context: Context, data: SelfMediaDetailTopicItem?, l: SelfMediaTopicDetailAdapter.OnSelfMediaTopicListener?) {
        if (data == null) return

        // Only the first URL is shown, and a null or empty list skips the call.
        if ((data.imageUrl?.size ?: 0) > 0) {
            mSdv.setImageURI(data.imageUrl?.get(0))
        }
        mSdvPortrait.setImageURI(data.mediaPortrait)

        val title = data.title
        if (data.isRecommend == 1) {
            mTvTag.visibility = View.VISIBLE
            // indent the title so it doesn't overlap the recommend tag
            mTvTitle.text = createIndentedText(title, dp2px(40), 0)
        } else {
            // INVISIBLE rather than GONE keeps the tag's space in the layout.
            mTvTag.visibility = View.INVISIBLE
            mTvTitle.text = title
        }
        mTvName.text = data.mediaName
        // Fills the localized comment-count format string with commentCount.
        mTvComments.text = String.format(context.getString(R.string.self_media_comments), data.commentCount)

        mIvIcon.setSelfMediaAuthenticationIcon(context, data.icon, false)
        // Secondary colour when FootprintManager holds this id under 17, otherwise primary, so a
        // reused row never keeps the previous item's colour.
        if (FootprintManager.contains(17, data.id)) {
            mTvTitle.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary))
        } else {
            mTvTitle.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary))
        }

        // Both listeners are set again on each bind, so they capture this item's uid and
        // mediaName.
        mSdvContainer.setOnClickListener {
            toHomePage(l, it, data.uid, data.mediaName)
        }
        mTvName.setOnClickListener {
            toHomePage(l, it, data.uid, data.mediaName)
        }
    }


    /**
     * Forwards only when click(view) returns non-null, and a null listener drops the tap silently.
     */
    fun toHomePage(l: SelfMediaTopicDetailAdapter.OnSelfMediaTopicListener?, view: View, userId: Long, userName: String?) {
        click(view)?.let {
            l?.onHomePageClick(it, userId, userName)
        }
    }
}
