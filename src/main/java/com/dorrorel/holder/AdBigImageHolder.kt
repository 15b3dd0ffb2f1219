/*
 * Binds a feed entry into a card with a title, a label, one large image and a bottom bar.
 * onBindView sets up clicks through initClick and fills in the title and label. It loads the first
 * image URL and sizes the image to the screen width. For entries that are not ads, it picks the
 * title color from the visit record in FootprintManager. It also reports any exposure URLs.
 * adjustSinglePicture runs only after an image URL has been set, and only when the size is
 * positive.
 */
package com.dorrorel.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.basic.ext.getScreenWidth
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.db.common.FootprintManager
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.core.utils.ad.AdMonitorUtils
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.ImageSizeResp
import com.dorrorel.holder.base.BaseFeedHolder
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.utils.setTvLabel

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.content.Context
import kotlin.math.roundToInt

@Suppress("UNCHECKED_CAST")
class AdBigImageHolder<T : BaseFeedEntity>(parent: ViewGroup) : BaseFeedHolder<T>(
    LayoutInflater.from(parent.context).inflate(R.layout.item_ad_big_image, parent, false)
) {
    private val mSdv by bindView<SimpleDraweeView>(R.id.sdv)
    private val mTvTitle by bindView<TextView>(R.id.tv_title)
    private val mTvLabel by bindView<TextView>(R.id.tv_label)
    private val mRlBottom by bindView<RelativeLayout>(R.id.rl_bottom)

    override fun onBindView(
        adapter: RecyclerView.Adapter<*>?,
        data: T?,
        listener: BaseFeedListener<BaseFeedEntity>?,
        vararg args: Any?
    ) {
        if (null == data) {
            return
        }
        initClick(adapter, listener, data)
        mTvTitle.run {
            text = data.title
            // An empty title hides the view, so the view takes no space.
            visibility = if (data.title.isNotEmpty()) View.VISIBLE else View.GONE
        }
        mTvLabel.setTvLabel(data.adLogoShow, data.label)
        // The bottom bar shows only for ad entries.
        mRlBottom.visibility = if (!data.isAd) View.GONE else View.VISIBLE
        if (!data.imageUrlList.isNullOrEmpty()) {
            mSdv.setImageURI(data.imageUrlList?.get(0))
            // Only the first size entry is used. A missing size list, or one with no entry, gives
            // null, and adjustSinglePicture then leaves the layout params as they are.
            adjustSinglePicture(itemView.context, data.imageSize?.getOrNull(0), mSdv.layoutParams)
        }
        // Ads skip the visit coloring, so they keep whatever title color the view already holds,
        // which may be left over from an earlier binding of a recycled holder.
        if (!data.isAd) {
            if (FootprintManager.contains(data.type, data.id)) {
                mTvTitle.setTextColor(ThemeUtil.getColor(itemView.context, R.color.color_text_secondary))
            } else {
                mTvTitle.setTextColor(ThemeUtil.getColor(itemView.context, R.color.color_text_primary))
            }
        }
        data.exposureUrl?.run { AdMonitorUtils.onExpose(this as MutableList<String>, itemView) }
    }

    private fun adjustSinglePicture(context: Context, item: ImageSizeResp?, layoutParams: ViewGroup.LayoutParams) {
        // A zero or negative size returns early, which also avoids dividing by a zero height.
        if(item == null || item.width <= 0 || item.height <= 0) return
        context.run {
            // Width is the screen width minus 16, and the height keeps the image's aspect ratio.
            // Example: a 1080-wide screen and a 1200x600 image give a ratio of 2.0, a width of
            // 1064 and a height of 532.
            val ratio = item.width * 1f / item.height
            layoutParams.width = (getScreenWidth() - 16)
            layoutParams.height = ((getScreenWidth() - 16) / ratio).roundToInt()
        }
    }
}
