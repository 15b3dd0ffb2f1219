/*
 * Binds an ad or feed entry to a card with a title, a label, one cover image and a count badge.
 * onBindView wires the item click and a separate debounced title click. It colours non-ad titles
 * by whether FootprintManager has recorded them. Exposure is reported to AdMonitorUtils whenever
 * exposure URLs are present.
 */
package com.dorrorel.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.db.common.FootprintManager
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.core.utils.ad.AdMonitorUtils
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.holder.base.BaseFeedHolder
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.utils.setTvLabel

class AdPicturesHolder<T : BaseFeedEntity>(parent: ViewGroup) : BaseFeedHolder<T>(LayoutInflater.from(parent.context).inflate(R.layout.item_ad_pictures, parent, false)) {

    private val mSdv by bindView<SimpleDraweeView>(R.id.sdv)
    private val mTvTitle by bindView<TextView>(R.id.tv_title)
    private val mTvLabel by bindView<TextView>(R.id.tv_label)
    private val mTvCount by bindView<TextView>(R.id.tv_count)

    override fun onBindView(adapter: RecyclerView.Adapter<*>?, data: T?, listener: BaseFeedListener<BaseFeedEntity>?, vararg args: Any?) {
        data?.let {
            initClick(adapter, listener, data)

            mTvTitle.text = data.title
            mTvLabel.setTvLabel(data.adLogoShow, data.label)
            // The title click goes to onItemInnerClick with the code 42 and passes the entry both
            // as the item and as the extra argument. It uses 500 as the setOnClick argument.
            mTvTitle.setOnClick(500) { listener?.onItemInnerClick(42, mTvTitle, adapterPosition, data, this, data) }

            if (!data.imageUrlList.isNullOrEmpty()) {
                mSdv.setImageURI(data.imageUrlList?.get(0))

                // The badge shows atlasNumber only when there is at least one image. Without an
                // image the badge is removed from the layout.
                mTvCount.visibility = View.VISIBLE
                mTvCount.text = "${data.atlasNumber}"
            } else {
                mTvCount.visibility = View.GONE
            }

            if (!data.isAd) {
                if (FootprintManager.contains(data.type, data.id)) {
                    mTvTitle.setTextColor(ThemeUtil.getColor(itemView.context, R.color.color_text_secondary))
                } else {
                    mTvTitle.setTextColor(ThemeUtil.getColor(itemView.context, R.color.color_text_primary))
                }
            }

            // Exposure is reported for non-ad entries too, whenever the list exists.
            if (data.exposureUrl != null) {
                AdMonitorUtils.onExpose(data.exposureUrl!! as MutableList<String>, itemView)
            }
        }
    }
}
