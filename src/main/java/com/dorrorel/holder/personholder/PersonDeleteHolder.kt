/*
 * Binds a feed item whose content has been deleted into a RecyclerView row, made of a header
 * (avatar, name, time, badge, delete button), an optional HTML body and a deleted-content
 * description. onBindView sets the order: setHeader, then the body for XbbItemInfo, then
 * initClick, then setDeleteDesc, which may replace the body text set just before it. The header is
 * filled per concrete entity type in a when, and the XbbItemInfo branch overwrites the name and
 * avatar already taken from the base fields.
 */
package com.dorrorel.holder.personholder

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.click
import com.dorrorel.core.utils.setAuthenticationIcon
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.ShortVideoEntity
import com.dorrorel.data.entity.XbbItemInfo
import com.dorrorel.data.model.ArticleEntity
import com.dorrorel.data.model.PostEntity
import com.dorrorel.data.model.SelfMediaEntity
import com.dorrorel.data.model.XAttitudeEntity
import com.dorrorel.holder.R
import com.dorrorel.holder.base.BaseFeedHolder
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.utils.getCommentUserInfo
import com.dorrorel.holder.utils.setPortraitBg
import com.dorrorel.holder.utils.setStaticImgUri
import com.dorrorel.lib.widgets.view.LinksClickableTextView

/**
 * Inflates holder_person_item_delete with attachToRoot false, so the RecyclerView attaches the row
 * itself.
 */
class PersonDeleteHolder(var parent: ViewGroup) : BaseFeedHolder<BaseFeedEntity>(LayoutInflater.from(parent.context).inflate(R.layout.holder_person_item_delete, parent, false)) {

    //头部
    private val mSdvHeaderAuthor by bindView<SimpleDraweeView>(R.id.header_author_sdv)
    private val mTvHeaderName by bindView<TextView>(R.id.header_tv_name)
    private val mTvHeaderTime by bindView<TextView>(R.id.header_tv_time)
    private val mIvHeaderIcon by bindView<ImageView>(R.id.header_iv_icon)
    /**
     * Its click listener is set again on every bind in setHeader, so it always holds the latest
     * data.
     */
    private val mIvHeaderDelete by bindView<ImageView>(R.id.header_delete)

    //内容
    private val mLctvContent by bindView<LinksClickableTextView>(R.id.lctv_content)
    /**
     * Box holding the deleted-content icon and description; tvDeleteDesc text is only written in
     * setDeleteDesc.
     */
    private val mLlDelete by bindView<LinearLayout>(R.id.ll_delete)
    private val ivDeleteIcon by bindView<ImageView>(R.id.iv_delete_icon)
    private val tvDeleteDesc by bindView<TextView>(R.id.tv_delete_desc)
    /**
     * A null data returns before any view is touched, so the row keeps whatever the previous bind
     * set.
     */
    override fun onBindView(adapter: RecyclerView.Adapter<*>?, data: BaseFeedEntity?, listener: BaseFeedListener<BaseFeedEntity>?, vararg args: Any?) {
        if (data == null) {
            return
        }
        setHeader(itemView.context, data, listener)
        if (data is XbbItemInfo) {
            mLctvContent.visibility = View.VISIBLE
            // Null content becomes an empty string so fromHtml always gets input; a clicked span
            // sends code 18 with the holder position, the user info built from the clicked text,
            // and the text.
            mLctvContent.setText(Html.fromHtml(data.content ?: ""), object : LinksClickableTextView.SpanClickListener {
                override fun onClick(widget: View, hrefType: Int, text: String) {
                    if (listener != null) {
                        listener.onItemInnerClick(18, widget, position, getCommentUserInfo(text), text)
                    }
                }
            })
        } else {
            // Hidden for every other type so a recycled row that last showed an XbbItemInfo body
            // does not keep it.
            mLctvContent.visibility = View.GONE
        }
        initClick(adapter, listener, data)
        // Must run after the content setText above, so deleted-status text replaces the normal
        // body.
        setDeleteDesc(itemView.context, data)
    }

    private fun setDeleteDesc(context: Context, data: BaseFeedEntity?) {
        when (data) {
            is XbbItemInfo -> {
                if (data.isDeleteStatus) {
                    // The fallback text applies only when content is null; a non-null content is
                    // rendered again, this time without the span click listener.
                    mLctvContent.text = Html.fromHtml(data.content ?: "已被删除")
                }
                // When dynamicInfo is not deleted, tvDeleteDesc is left unchanged in this bind.
                if (data.dynamicInfo.isDeleteStatus) {
                    tvDeleteDesc.text = Html.fromHtml(data.dynamicInfo?.title ?: "已被删除")
                }
            }
            else -> {
                // Every type other than XbbItemInfo shows its title, or an empty string when the
                // title is null.
                tvDeleteDesc.text = data?.title ?: ""
            }
        }


    }

    private fun setHeader(
        context: Context?,
        data: BaseFeedEntity,
        listener: BaseFeedListener<BaseFeedEntity>?
    ) {
        // Base name and avatar are set first; the XbbItemInfo branch below overwrites both with
        // its own fields.
        mTvHeaderName.text = data.userName
        setStaticImgUri(mSdvHeaderAuthor, data.headPortrait)
        when (data) {
            is PostEntity -> {
                val entity: PostEntity = data
                mTvHeaderTime.text = entity.putTime
                setPortraitBg(mSdvHeaderAuthor, context, entity.mediaType, entity.isVip)
                setAuthenticationIcon(
                    mIvHeaderIcon,
                    context,
                    entity.mediaType,
                    entity.isVip,
                    true
                )
            }
            is SelfMediaEntity -> {
                val entity: SelfMediaEntity = data
                // VIP state is passed as false for the portrait and as null for the badge, unlike
                // PostEntity, which passes isVip to both.
                setPortraitBg(mSdvHeaderAuthor, context, entity.mediaType, false)
                mTvHeaderTime.text = entity.putTime
                setAuthenticationIcon(
                    mIvHeaderIcon,
                    context,
                    entity.mediaType,
                    null as Boolean?,
                    true
                )
            }
            is ShortVideoEntity -> {
                val entity: ShortVideoEntity = data
                setPortraitBg(mSdvHeaderAuthor, context, entity.mediaType, entity.isVip)
                mTvHeaderTime.text = entity.putTime
                setAuthenticationIcon(
                    mIvHeaderIcon,
                    context,
                    entity.mediaType,
                    null as Boolean?,
                    true
                )
            }
            is ArticleEntity -> {
                setPortraitBg(
                    mSdvHeaderAuthor,
                    context,
                    null as Int?,
                    false
                )
                mTvHeaderTime.text = data.putTime
                setAuthenticationIcon(mIvHeaderIcon, context, null, null as Boolean?, true)
            }
            is XAttitudeEntity -> {
                setPortraitBg(mSdvHeaderAuthor, context, null as Int?, false)
                // XAttitudeEntity has no time here, so the field is cleared instead of keeping a
                // recycled value.
                mTvHeaderTime.text = ""
                setAuthenticationIcon(mIvHeaderIcon, context, null, null as Boolean?, true)
            }

            is XbbItemInfo -> {
                mLctvContent.visibility = View.VISIBLE
                setPortraitBg(
                    mSdvHeaderAuthor,
                    itemView.context,
                    data.mediaLevel,
                    data.getIsVip()
                )
                setStaticImgUri(mSdvHeaderAuthor, data.avatar)
                mTvHeaderName.text = data.name
                mTvHeaderTime.text = data.time
                setAuthenticationIcon(
                    mIvHeaderIcon,
                    itemView.context,
                    null as Int?,
                    data.getIsVip(),
                    true
                )
            }
        }
        // The anonymous listener captures this bind's data; on click it sends code 29 with
        // adapterPosition read at click time, and only when click(view) returns non-null and a
        // listener exists.
        mIvHeaderDelete.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (click(view) != null) {
                    if (listener != null) {
                        listener.onItemInnerClick(
                            29,
                            view,
                            adapterPosition,
                            data
                        )
                    }
                }
            }

        })
    }
}
