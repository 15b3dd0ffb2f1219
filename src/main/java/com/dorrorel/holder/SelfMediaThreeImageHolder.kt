/*
 * Binds a self-media feed entity that has up to three images to a RecyclerView row inflated from
 * item_self_media_three_image. onBindView returns early without a context or an entity. Otherwise
 * it registers the click handlers and fills the title, up to three image views, the author
 * portrait, the name, the comment count and the authentication icon, then passes the title, name
 * and comments views to footPrintNew. The portrait and name handlers set in initClick both lead to
 * openHomePage, which logs the click and opens the author's personal page. The title's handler
 * reports to the listener instead. Every lambda captures the entity of the current bind.
 */
package com.dorrorel.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.basic.ext.fromHtml
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.click
import com.dorrorel.comp.navigator.groups.personalPage
import com.dorrorel.core.utils.setSelfMediaAuthenticationIcon
import com.dorrorel.core.utils.trackAppClick
import com.dorrorel.core.utils.trackFeedClick
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.model.SelfMediaEntity
import com.dorrorel.holder.base.BaseFeedHolder
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.utils.setPortraitBg
import com.dorrorel.holder.utils.setTvCount
import com.dorrorel.lib.widgets.view.LinksClickableTextView

class SelfMediaThreeImageHolder(
    parent: ViewGroup
) : BaseFeedHolder<SelfMediaEntity>(
    LayoutInflater.from(parent.context).inflate(R.layout.item_self_media_three_image, parent, false)
) {
    private val mTvTitle: LinksClickableTextView by bindView(R.id.tv_title)
    private val mSdv1: SimpleDraweeView by bindView(R.id.sdv1)
    private val mSdv2: SimpleDraweeView by bindView(R.id.sdv2)
    private val mSdv3: SimpleDraweeView by bindView(R.id.sdv3)
    private val mSdvPortrait: SimpleDraweeView by bindView(R.id.sdv_user_portrait)
    private val mIvIcon: ImageView by bindView(R.id.iv_user_icon)
    private val mTvName: TextView by bindView(R.id.tv_user_name)
    private val mTvComments: TextView by bindView(R.id.tv_comments)

    override fun onBindView(
        adapter: RecyclerView.Adapter<*>?, data: SelfMediaEntity?,
        listener: BaseFeedListener<BaseFeedEntity>?, vararg args: Any?
    ) {
        val context = itemView.context ?: return

        data ?: return

        // Handlers are registered first, each time the holder is bound, so they capture the entity
        // now being shown.
        initClick(adapter, listener, data)

        // A pinned item gets the top-label drawable through LinksClickableTextView.setText with
        // its raw title, and any other item has its title converted with fromHtml.
        if (data.isTop) {
            mTvTitle.setText(data.title, mutableListOf(R.drawable.ic_feed_label_top), null)
        } else {
            mTvTitle.text = data.title.fromHtml()
        }
        // Clicks reach onItemClick only when view.click() is non-null, and they pass
        // adapterPosition as read at the moment of the click.
        mTvTitle.setOnClickListener { view ->
            if (view.click() != null) {
                listener?.onItemClick(adapter, view, adapterPosition, data)
            }
        }

        val imageUrlList = data.imageUrlList
        // Each slot is filled by index only when the list is long enough. A two-URL list sets sdv1
        // and sdv2 and makes no call on sdv3, and an empty list sets none of them.
        if (imageUrlList != null) {
            if (imageUrlList.isNotEmpty()) {
                mSdv1.setImageURI(imageUrlList[0])
            }
            if (imageUrlList.size > 1) {
                mSdv2.setImageURI(imageUrlList[1])
            }
            if (imageUrlList.size > 2) {
                mSdv3.setImageURI(imageUrlList[2])
            }
        }

        mSdvPortrait.setImageURI(data.headPortrait)
        setPortraitBg(mSdvPortrait, context, data.mediaType, false)
        mTvName.text = data.userName
        mTvComments.setTvCount(data)
        mIvIcon.setSelfMediaAuthenticationIcon(context, data.mediaType)

        footPrintNew(context, 17, data.id, mTvTitle, mTvName, mTvComments)
    }

    /**
     * The feed click is recorded on the portrait view before personalPage is opened with the uid
     * as a string. A mediaUser app click is logged after that.
     */
    private fun openHomePage(context: Context, data: SelfMediaEntity) {
        mSdvPortrait.trackFeedClick(
            3,
            adapterPosition,
            false,
            data.isRecommend,
            data.isTop,
            data.isAd,
            data.id,
            data.type,
            data.nicheType
        )

        context.personalPage(data.uid.toString(), data.userName)
        trackAppClick(null, "mediaUser")
    }

    override fun initClick(
        adapter: RecyclerView.Adapter<*>?,
        listener: BaseFeedListener<BaseFeedEntity>?,
        data: SelfMediaEntity
    ) {
        super.initClick(adapter, listener, data)
        // The portrait and the name share the same target, so clicking either one opens the same
        // author page.
        mSdvPortrait.setOnClickListener { view ->
            if (view.click() != null) {
                openHomePage(view.context, data)
            }
        }
        mTvName.setOnClickListener { view ->
            if (view.click() != null) {
                openHomePage(view.context, data)
            }
        }
    }
}
