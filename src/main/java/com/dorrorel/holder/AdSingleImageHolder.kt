/*
 * Binds a single-image ad or article item. It wires clicks through initClick, sets the title and
 * label, loads the first image URL, colors the title by read state for non-ad items, and reports
 * exposure to AdMonitorUtils with the item view. All of this is skipped when data is null, so a
 * recycled view keeps the previous item's content.
 */
package com.dorrorel.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.db.common.FootprintManager
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.core.utils.ad.AdMonitorUtils
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.holder.base.BaseFeedHolder
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.utils.setTvLabel

class AdSingleImageHolder<T: BaseFeedEntity>(parent: ViewGroup) : BaseFeedHolder<T>(
    LayoutInflater.from(parent.context).inflate(R.layout.item_ad_single_image, parent, false)) {

    private val mSdv: SimpleDraweeView by bindView(R.id.sdv)
    private val mTvTitle: TextView by bindView(R.id.tv_title)
    private val mTvLabel: TextView by bindView(R.id.tv_label)

    override fun onBindView(adapter: RecyclerView.Adapter<*>?, data: T?, listener: BaseFeedListener<BaseFeedEntity>?, vararg args: Any?) {
        if (data != null) {
            initClick(adapter, listener, data)

            mTvTitle.text = data.title
            setTvLabel(mTvLabel, data.adLogoShow, data.label)

            val list = data.imageUrlList
            // Only list[0] is shown; further URLs are ignored, and a null or empty list leaves the
            // image unchanged.
            if (!list.isNullOrEmpty()) {
                mSdv.setImageURI(list[0])
            }
            // Non-ad items get the secondary text color when FootprintManager already holds their
            // type and id, and the primary color otherwise; ads keep the view's current color.
            if (!data.isAd){
                // 被看过标显示
                if (FootprintManager.contains(data.type, data.id)){
                    mTvTitle.setTextColor(ThemeUtil.getColor(itemView.context, R.color.color_text_secondary))
                }else{
                    mTvTitle.setTextColor(ThemeUtil.getColor(itemView.context, R.color.color_text_primary))
                }
            }
            // Exposure is reported on every bind with a non-null list, so rebinding the same item
            // calls onExpose again; the cast needs the runtime list to be a MutableList.
            if(data.exposureUrl!=null){
                AdMonitorUtils.onExpose(data.exposureUrl as MutableList<String>, itemView)
            }
        }
    }
}
