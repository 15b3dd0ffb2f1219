/*
 * Binds a headline ad row in a feed: it shows the entity's label and the first image URL, and
 * reports taps to the feed listener. A tap on the row sends code 12, and a tap on the delete icon
 * sends code 13. Each call passes the view, the current adapterPosition and the entity. The extra
 * vararg arguments are ignored.
 */
package com.dorrorel.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.basic.utils.click
import com.dorrorel.basic.utils.bindView
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.holder.base.BaseFeedHolder
import com.dorrorel.holder.listener.BaseFeedListener

class HeadlineAdHolder: BaseFeedHolder<BaseFeedEntity> {
    private val mTvLabel: TextView by bindView(this, R.id.tv_banner_label)
    private val mSdvIcon: SimpleDraweeView by bindView(this, R.id.sdv_icon)
    private val mIvDelete: ImageView by bindView(this, R.id.iv_delete)

    constructor(context: Context, parent: ViewGroup) : super(LayoutInflater.from(context).inflate(R.layout.holder_item_headline_ad, parent, false))


    override fun onBindView(adapter: RecyclerView.Adapter<*>?, data: BaseFeedEntity?,
                            listener: BaseFeedListener<BaseFeedEntity>?, vararg args: Any?) {
        // A null data leaves the row's previous text, image and click listeners in place.
        data?.let {
            mTvLabel.text = data.label
            // firstOrNull yields null when the list is null or empty, and that null is passed to
            // setImageURI.
            mSdvIcon.setImageURI(it.imageUrlList?.firstOrNull())
            itemView.setOnClickListener { view ->
                view.click()?.let {
                    listener?.onItemInnerClick(12, view, adapterPosition, data)
                }
            }
            mIvDelete.setOnClickListener { view ->
                view.click()?.let {
                    listener?.onItemInnerClick(13, view, adapterPosition, data)
                }
            }
        }
    }
}
