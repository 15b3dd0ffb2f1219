/*
 * Binds a feed row that shows a title and up to three image thumbnails. onBindView first wires
 * feedback and item clicks through the base holder. It then fills the title, forwarding taps on
 * label spans to the listener as inner click type 5. Next it loads the images and chooses how the
 * third slot looks from the post's image count, then hands the bottom bar and footprint marking to
 * shared helpers. The entity is cast to PostEntity without a check, so every bound item must be
 * one.
 */
package com.dorrorel.holder.feed.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.bindViews
import com.dorrorel.basic.utils.click
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.model.PostEntity
import com.dorrorel.holder.R
import com.dorrorel.holder.base.BaseFeedHolder
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.utils.FeedBottomUtil
import com.dorrorel.holder.utils.FeedTitleUtil
import com.dorrorel.lib.widgets.view.LinksClickableTextView

//图片新闻实现
class FeedPictureMultiImageHolder : BaseFeedHolder<BaseFeedEntity> {
    /**
     * Kept so the bottom bar can be filled with the container's context at bind time.
     */
    var parent: ViewGroup
    private val mSdvs by bindViews<SimpleDraweeView>(R.id.sdv1, R.id.sdv2, R.id.sdv3)
    private val mRlSdv3 by bindView<RelativeLayout>(R.id.rl_sdv3)
    private val mShader by bindView<View>(R.id.shade)
    private val mTvSdvCount by bindView<TextView>(R.id.tv_sdv_count)
    private val mTvTitle by bindView<LinksClickableTextView>(R.id.tv_title)
    private val mBottom by bindView<LinearLayout>(R.id.bottom_layout)
    private val mIvFeedBackClose by bindView<ImageView>(R.id.iv_feed_back_close)


    /**
     * Inflated with attachToRoot false because RecyclerView attaches holder views itself.
     */
    constructor(parent: ViewGroup) : super(LayoutInflater.from(parent.context).inflate(R.layout.holder_feed_picture_multi_image, parent, false)) {
        this.parent = parent

    }

    override fun onBindView(adapter: RecyclerView.Adapter<*>?, baseFeedEntity: BaseFeedEntity?, listener: BaseFeedListener<BaseFeedEntity>?, vararg args: Any?) {
        // A null entity returns before any view is touched, so the row keeps whatever an earlier
        // bind set.
        if (baseFeedEntity == null) {
            return
        }
        initFeedBack(mIvFeedBackClose, listener, baseFeedEntity)
        initClick(adapter, listener, baseFeedEntity)

        val tittle = baseFeedEntity.title

        if (tittle.isEmpty())
            mTvTitle.visibility = View.GONE
        else {
            mTvTitle.visibility = View.VISIBLE
            mTvTitle.setTextNewFeed(tittle, FeedTitleUtil.getFeedShowLabel(baseFeedEntity), object : LinksClickableTextView.SpanClickListener {
                override fun onClick(view: View, clickType: Int, strCkCoreIndex: String?) {
                    if (listener != null)
                        listener.onItemInnerClick(5, view, clickType, baseFeedEntity, strCkCoreIndex)
                }
            })
        }
        // A title tap reaches onItemClick only when view.click() returns non-null.
        mTvTitle.setOnClickListener { view ->
            if (view.click() != null) {
                if (listener != null) listener.onItemClick(adapter, view, adapterPosition, baseFeedEntity)
            }
        }

        val feedEntityWorth = baseFeedEntity
        val tempImgUrls = feedEntityWorth.imageUrlList
        if (tempImgUrls != null) {
            // Capped at the three drawee views; with 2 URLs, slots 0 and 1 get images and slot 2
            // is given null, so a recycled row drops its old picture.
            val trueImgCount = if (tempImgUrls.size > 3) 3 else tempImgUrls.size
            for (i in mSdvs.indices) {
                mSdvs[i].setImageURI(if (i < trueImgCount) tempImgUrls[i] else null)
            }
        }

        val baseFeedEntityX = baseFeedEntity as PostEntity
        // Goes by imageCount, not the URL list size; with imageCount 7 the third thumbnail is
        // shaded and labelled "+4".
        if (baseFeedEntityX.imageCount > 3) {//大于三张时，第三张显示数量
            mRlSdv3.visibility = View.VISIBLE
            mShader.visibility = View.VISIBLE
            mTvSdvCount.visibility = View.VISIBLE
            mTvSdvCount.text = "+" + (baseFeedEntityX.imageCount - 3)
        } else if (baseFeedEntityX.imageCount == 3) {//等于3张时，第三张不显示数量和蒙版
            mRlSdv3.visibility = View.VISIBLE
            mShader.visibility = View.GONE
            mTvSdvCount.visibility = View.GONE
        } else {
            // A null imageUrlList is treated as having no images.
            if ((tempImgUrls?.size ?: 0) >= 3)
                // The URL list can still hold three or more when imageCount is under three, and
                // then the third thumbnail stays shown; INVISIBLE otherwise keeps the slot's
                // layout space.
                mRlSdv3.visibility = View.VISIBLE
            else
                mRlSdv3.visibility = View.INVISIBLE
            mShader.visibility = View.GONE
            mTvSdvCount.visibility = View.GONE
        }
        // Passes the adapter position read at bind time.
        FeedBottomUtil.fillSelfBottom(parent.context, mBottom, baseFeedEntity, adapterPosition, listener)
        footPrintNewFeed(itemView.context, baseFeedEntity.type, baseFeedEntity.id, mTvTitle)
    }
}
