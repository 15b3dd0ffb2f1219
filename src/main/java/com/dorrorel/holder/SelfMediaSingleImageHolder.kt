/*
 * Binds a self-media feed entity that has one cover image to a RecyclerView row inflated from
 * item_self_media_single_image. onBindView fills the title, the first image, the author portrait,
 * the name, the comment count and the authentication icon, then passes the title, comments and
 * name views to footPrintNew. initClick runs on every bind and wires both the portrait and the
 * name to openHomePage, which records a feed click and opens the author's personal page. The title
 * instead forwards clicks to the listener's onItemClick. The click lambdas capture the bound
 * entity, so a recycled holder must be rebound before its handlers refer to the new item.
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

class SelfMediaSingleImageHolder(parent: ViewGroup) : BaseFeedHolder<SelfMediaEntity>(LayoutInflater.from(parent.context)
        .inflate(R.layout.item_self_media_single_image, parent, false)) {

    private val mSdv by bindView<SimpleDraweeView>(R.id.sdv)
    private val mTvTitle by bindView<LinksClickableTextView>(R.id.tv_title)
    private val mSdvPortrait by bindView<SimpleDraweeView>(R.id.sdv_portrait)
    private val mIvIcon by bindView<ImageView>(R.id.iv_portrait_icon)
    private val mTvName by bindView<TextView>(R.id.tv_portrait_user_name)
    private val mTvComments by bindView<TextView>(R.id.tv_comments)

    override fun onBindView(adapter: RecyclerView.Adapter<*>?,
                            data: SelfMediaEntity?,
                            listener: BaseFeedListener<BaseFeedEntity>?,
                            vararg args: Any?) {
        val context = itemView.context

        // A null entity returns early, so the row keeps its previous content and no new click
        // handlers are registered.
        data ?: return

        // This runs before any view is filled, so the portrait and name handlers capture this
        // entity rather than one from an earlier bind.
        initClick(adapter, listener, data)

        // Pinned items pass the raw title and the top-label drawable to
        // LinksClickableTextView.setText, while other items go through fromHtml.
        if (data.isTop) {
            mTvTitle.setText(data.title, mutableListOf(R.drawable.ic_feed_label_top), null)
        } else {
            mTvTitle.text = data.title.fromHtml()
        }
        // Each handler fires only when view.click() returns non-null, and it reads adapterPosition
        // at click time, not at bind time.
        mTvTitle.setOnClickListener { view ->
            if (view.click() != null) {
                listener?.onItemClick(adapter, view, adapterPosition, data)
            }
        }

        val imageUrlList = data.imageUrlList
        // Only index 0 is shown, so a list of three URLs sets just the first image.
        if (imageUrlList != null && imageUrlList.size > 0) {
            mSdv.setImageURI(imageUrlList[0])
        }

        mSdvPortrait.setImageURI(data.headPortrait)
        setPortraitBg(mSdvPortrait, context, data.mediaType, false)
        mTvName.text = data.userName
        mTvComments.setTvCount(data)
        mIvIcon.setSelfMediaAuthenticationIcon(context, data.mediaType)

        footPrintNew(context, 17, data.id, mTvTitle, mTvComments, mTvName)
    }

    /**
     * The click is recorded against the portrait view before navigating. The uid is then passed as
     * a string to personalPage, and a mediaUser app click is logged.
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
                data.nicheType)
        context.personalPage(data.uid.toString(), data.userName)
        trackAppClick(null, "mediaUser")
    }

    override fun initClick(adapter: RecyclerView.Adapter<*>?,
                           listener: BaseFeedListener<BaseFeedEntity>?,
                           data: SelfMediaEntity) {
        super.initClick(adapter, listener, data)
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
