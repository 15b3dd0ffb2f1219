/*
 * Binds one feed entry to a row with a title, up to three images, a feedback close button and a
 * bottom bar. The entity's type picks the path. A CarSeriesImagesEntity shows or hides its title,
 * and each image tap sends the matching series image through onItemInnerClick with code 3. An
 * XViewEntity gets a labelled title, and its item clicks go to onItemClick and initClick, with any
 * image click listeners cleared first. Both paths then share the image loading, the "+N" overlay
 * on the third slot, the bottom bar fill and the footprint call.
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
import com.dorrorel.basic.ext.fromHtml
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.bindViews
import com.dorrorel.basic.utils.click
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.model.CarSeriesImagesEntity
import com.dorrorel.data.model.XViewEntity
import com.dorrorel.holder.R
import com.dorrorel.holder.base.BaseFeedHolder
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.utils.FeedBottomUtil
import com.dorrorel.holder.utils.FeedTitleUtil
import com.dorrorel.lib.widgets.view.LinksClickableTextView

class FeedImagesHolder(
    var parent: ViewGroup
) : BaseFeedHolder<BaseFeedEntity>(LayoutInflater.from(parent.context).inflate(R.layout.holder_feed_images, parent, false)) {

    private val mTvTitle: LinksClickableTextView by bindView(R.id.tv_title)
    private val mBottom: LinearLayout by bindView(R.id.bottom_layout)
    /**
     * Order matters: URL i in imageUrlList loads into element i, so this list must stay sdv1,
     * sdv2, sdv3.
     */
    private val mSdvs: List<SimpleDraweeView> by bindViews(R.id.sdv1, R.id.sdv2, R.id.sdv3)
    private val mShader: View by bindView(R.id.shade)
    private val mTvSdvCount: TextView by bindView(R.id.tv_sdv_count)
    private val mRlSdv3: RelativeLayout by bindView(R.id.rl_sdv3)
    private val mIvFeedBackClose: ImageView by bindView(R.id.iv_feed_back_close)

    /**
     * A null data binds nothing, so every view keeps whatever state the last bind gave it.
     */
    override fun onBindView(adapter: RecyclerView.Adapter<*>?, data: BaseFeedEntity?, listener: BaseFeedListener<BaseFeedEntity>?, vararg args: Any?) {
        data?.let {
            initFeedBack(mIvFeedBackClose, listener, data)
            // Worked out once and used again in the image loop, which adds image click listeners
            // only for series entries.
            val isSeries = data is CarSeriesImagesEntity
            if (isSeries) {
                if (data.title.isEmpty()) {
                    mTvTitle.visibility = View.GONE
                } else {
                    mTvTitle.visibility = View.VISIBLE
                    mTvTitle.text = fromHtml(data.title)
                }
                mTvTitle.setOnClickListener{
                    (data as CarSeriesImagesEntity).seriesImg?.firstOrNull()?.let {
                        // A title tap passes the first series image, and only when seriesImg has
                        // one.
                        listener?.onItemInnerClick(3, itemView, adapterPosition, data, it)
                    }
                }
            } else {
                // Image click listeners are removed because a recycled view may still hold those
                // set by an earlier series bind.
                mSdvs.forEach {
                    it.setOnClickListener(null)
                    it.isClickable = false
                }
                // An entity that is neither type gets no title text or click setup in this branch.
                if (data is XViewEntity) {
                    // The label comes from FeedTitleUtil. In the callback, onItemClick fires only
                    // when view.click() returns non-null.
                    mTvTitle.setTextNewFeed(data.title, FeedTitleUtil.getFeedShowLabel(data))
                    {
                        view, _, _ ->
                        view.click()?.let { listener?.onItemClick(adapter, mTvTitle, adapterPosition, data) }
                    }
                    // Both the label callback and a plain title tap report the same onItemClick
                    // with mTvTitle as the view.
                    mTvTitle.setOnClickListener {
                        listener?.onItemClick(adapter, mTvTitle, adapterPosition, data)
                    }
                    initClick(adapter, listener, data)
                }
            }

            // Only the first three URLs load; for example, five URLs fill indices 0, 1 and 2.
            data.imageUrlList?.also { urls ->
                val maxCount = if (urls.size > 3) 3 else urls.size
                for (index in 0 until maxCount) {
                    mSdvs[index].setImageURI(urls[index])
                    if (isSeries) {
                        val seriesImg = (data as CarSeriesImagesEntity).seriesImg
                        // Each lambda captures its own loop index, so a tap maps back to the image
                        // in that slot.
                        mSdvs[index].setOnClickListener {
                            view -> view.click()?.let {
                                seriesImg?.getOrNull(index)?.let {
                                    // Each click passes the series image at the same index as the
                                    // tapped view; a missing entry sends nothing.
                                    listener?.onItemInnerClick(3, view, adapterPosition, data, it)
                                }
                            }
                        }
                    }
                }
            }

            // Total image count; beyond three, the third image gets a "+N" overlay
            val atlasNumber = when (data) {
                is XViewEntity -> data.atlasNumber
                is CarSeriesImagesEntity -> data.imageUrlList?.size ?: 0
                else -> 0
            }
            // For example, atlasNumber 7 shows "+4" over the third image. For an XViewEntity this
            // count comes from atlasNumber, not from the URL list.
            if (atlasNumber > 3) {
                mRlSdv3.visibility = View.VISIBLE
                mShader.visibility = View.VISIBLE
                mTvSdvCount.visibility = View.VISIBLE
                mTvSdvCount.text = "+${atlasNumber - 3}"
            } else if (atlasNumber == 3) {
                // With exactly three images, the third slot shows with no shade or count.
                mRlSdv3.visibility = View.VISIBLE
                mShader.visibility = View.GONE
                mTvSdvCount.visibility = View.GONE
            } else {
                // This also covers atlasNumber 0 for other entity types. The third slot then
                // depends on the URL count instead, and a null imageUrlList counts as zero.
                if ((data.imageUrlList?.size ?: 0) >= 3) {
                    mRlSdv3.visibility = View.VISIBLE
                } else {
                    // INVISIBLE keeps the third slot's space in the layout, unlike GONE.
                    mRlSdv3.visibility = View.INVISIBLE
                }
                mShader.visibility = View.GONE
                mTvSdvCount.visibility = View.GONE
            }

            // The bar is forced visible before fillSelfBottom fills it from data, adapterPosition
            // and listener.
            mBottom.visibility = View.VISIBLE
            FeedBottomUtil.fillSelfBottom(parent.context, mBottom, data, adapterPosition, listener)
            // The final step passes the entry's type and id plus the title view to
            // footPrintNewFeed.
            footPrintNewFeed(itemView.context, data.type, data.id,mTvTitle)
        }
    }
}
