/*
 * Binds a car-series feed item into a RecyclerView row: a title, a count label, up to three images
 * and an optional divider. onBindView first clears every image slot, then fills slots from the
 * item's image URL list and sets click handlers that report the first series image to the listener
 * with code 3. The first extra argument sets the divider, and items that are not ads are passed to
 * footPrintNew along with the title and label views.
 */
package com.dorrorel.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.basic.ext.fromHtml
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.bindViews
import com.dorrorel.basic.utils.click
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.model.CarSeriesImagesEntity
import com.dorrorel.holder.base.BaseFeedHolder
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.utils.setTvCount
import com.dorrorel.lib.widgets.view.LinksClickableTextView

class CarSeriesImagesHolder(context: Context, parent: ViewGroup) : BaseFeedHolder<CarSeriesImagesEntity>(
        LayoutInflater.from(context).inflate(R.layout.holder_item_article_car_series_images, parent, false)) {
    /**
     * The three image slots in layout order; URL i of imageUrlList goes to mSdvs[i].
     */
    private val mSdvs: List<SimpleDraweeView> by bindViews(R.id.sdv1, R.id.sdv2, R.id.sdv3)
    private val mTvTitle: LinksClickableTextView by bindView(R.id.tv_title)
    private val mTvLabel: TextView by bindView(R.id.tv_label)
    private val mDivider: View by bindView(R.id.view_divider)

    override fun onBindView(adapter: RecyclerView.Adapter<*>?, data: CarSeriesImagesEntity?, listener: BaseFeedListener<BaseFeedEntity>?, vararg args: Any?) {
        data?.let {
            if (it.isTop) {
                // Top items get the top-label drawable through the three-argument setText, while
                // other titles are rendered from HTML.
                mTvTitle.setText(it.title, mutableListOf(R.drawable.ic_feed_label_top), null)
            } else {
                mTvTitle.text = fromHtml(it.title)
            }
            setTvCount(mTvLabel, it)

            val imageUrlList = it.imageUrlList
            val seriesImg = it.seriesImg
            // Holders are reused, so without this reset a row with fewer images would keep URLs
            // and click handlers from an earlier item.
            mSdvs.forEach { sdv ->
                sdv.setImageURI(null as String?)
                sdv.setOnClickListener(null)
                sdv.isClickable = false
            }
            imageUrlList?.let {
                if (it.isNotEmpty()) {
                    mTvTitle.setOnClickListener { view ->
                        view.click()?.run {
                            // The payload is always the first seriesImg entry, not the tapped
                            // view's image, and nothing is reported when seriesImg is null or
                            // empty.
                            seriesImg?.firstOrNull()?.let { firstImg ->
                                listener?.onItemInnerClick(3, view, adapterPosition, data, firstImg)
                            }
                        }
                    }
                }
                // At most three image slots are shown
                (0 until if (it.size > 3) 3 else it.size).forEach { i ->
                    mSdvs[i].setImageURI(imageUrlList[i])
                    mSdvs[i].setOnClickListener { view ->
                        view.click()?.run {
                            seriesImg?.firstOrNull()?.let { firstImg ->
                                listener?.onItemInnerClick(3, view, adapterPosition, data, firstImg)
                            }
                        }
                    }
                }
            }

            // First extra argument tells whether the divider is shown
            args[0]?.run {
                // When the first argument is null this block is skipped, so the divider keeps the
                // visibility from an earlier bind.
                if (this as Boolean) {
                    mDivider.visibility = View.VISIBLE
                } else {
                    mDivider.visibility = View.GONE
                }
            }

            // Ad items skip footPrintNew.
            if (!it.isAd) {
                itemView.context.run {
                    footPrintNew(this, it.type, it.id, mTvTitle, mTvLabel)
                }
            }
        }
    }
}
