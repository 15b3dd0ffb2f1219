/*
 * Binds a three-image ad item. It wires clicks through initClick, then binds the title, three
 * images from the URL list, and the label and its color. Non-ad items also get a read marker
 * through footPrintNew, and exposure is reported to AdMonitorUtils. Null data binds nothing.
 */
package com.dorrorel.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.basic.utils.bindView
import com.dorrorel.core.utils.ad.AdMonitorUtils
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.holder.base.BaseFeedHolder
import com.dorrorel.holder.base.updateTextColorHolder
import com.dorrorel.holder.listener.BaseFeedListener

class AdThreeImagesHolder<T: BaseFeedEntity>(parent: ViewGroup) : BaseFeedHolder<T>(
    LayoutInflater.from(parent.context).inflate(R.layout.item_ad_three_images, parent, false)) {

    private val mSdv1: SimpleDraweeView by bindView(R.id.sdv1)
    private val mSdv2: SimpleDraweeView by bindView(R.id.sdv2)
    private val mSdv3: SimpleDraweeView by bindView(R.id.sdv3)
    private val mTvTitle: TextView by bindView(R.id.tv_title)
    private val mTvLabel: TextView by bindView(R.id.tv_label)

    override fun onBindView(adapter: RecyclerView.Adapter<*>?, data: T?, listener: BaseFeedListener<BaseFeedEntity>?, vararg args: Any?) {
        if (data != null) {
            initClick(adapter, listener, data)

            mTvTitle.text = data.title
            val list = data.imageUrlList
            // Images load only when the list holds exactly three URLs; two or four URLs leave all
            // three views showing what they had before.
            if (list != null && list.size == 3) {
                mSdv1.setImageURI(list[0])
                mSdv2.setImageURI(list[1])
                mSdv3.setImageURI(list[2])
            }

            mTvLabel.text = data.label
            mTvLabel.updateTextColorHolder()
            // footPrintNew receives the type, the id and both text views; ads skip it, so their
            // label keeps the color set by updateTextColorHolder.
            if (!data.isAd){
                footPrintNew(itemView.context,data.type, data.id,mTvTitle,mTvLabel)
            }

            // Each bind with a non-null list reports exposure again; the cast needs the runtime
            // list to be a MutableList.
            if(data.exposureUrl!=null){
                AdMonitorUtils.onExpose(data.exposureUrl as MutableList<String>, itemView)
            }
        }
    }
}
