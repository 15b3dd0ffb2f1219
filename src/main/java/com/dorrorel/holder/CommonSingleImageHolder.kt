/*
 * Binds one feed entry to a list row with a title, one image, a count, a time and a label.
 * onBindView does nothing when the entry is null. Otherwise it wires clicks through initClick,
 * fills each view from the entry, and finally passes the context, type, id and the title, count
 * and time views to footPrintNew. Each image and label-visibility choice sets the view in both
 * branches because RecyclerView reuses the same holder for different entries.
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
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.model.ArticleEntity
import com.dorrorel.holder.base.BaseFeedHolder
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.utils.setTvCount
import com.dorrorel.holder.utils.setTvLabel

class CommonSingleImageHolder(context: Context, parent: ViewGroup) : BaseFeedHolder<BaseFeedEntity>(LayoutInflater.from(context).inflate(R.layout.holder_item_common_single_image, parent, false)) {

    private val mSdv : SimpleDraweeView by bindView(R.id.sdv)
    private val mTvTitle: TextView by bindView(R.id.tv_title)
    private val mTvLabel: TextView by bindView(R.id.tv_label)
    private val mTvCount: TextView by bindView(R.id.tv_count)
    private val mTvTime: TextView by bindView(R.id.tv_time)

    override fun onBindView(adapter: RecyclerView.Adapter<*>?, data: BaseFeedEntity?, listener: BaseFeedListener<BaseFeedEntity>?, vararg args: Any?) {
        data?.let {
            initClick(adapter, listener , it )
            mTvTitle.text = it.title.fromHtml()

            val imageList = it.imageUrlList
            // Only the first URL is shown; a null or empty list clears the image view.
            if (!imageList.isNullOrEmpty()) {
                mSdv.setImageURI(imageList?.get(0))
            } else {
                // The cast picks the String overload of setImageURI, since a bare null would be
                // ambiguous between its overloads.
                mSdv.setImageURI(null as String?)
            }

            setTvCount(mTvCount , it)

            // Only ArticleEntity carries putTime, so the time text is set for that subtype alone.
            if (it is ArticleEntity){
                mTvTime.text = it.putTime
            }

            setTvLabel(mTvLabel , showLeftText = true , it.label)
            if (it.type == 1){
                mTvLabel.visibility = View.GONE
            } else {
                mTvLabel.visibility = View.VISIBLE
            }

            footPrintNew(itemView.context, it.type, it.id.toLong(), mTvTitle, mTvCount, mTvTime)
        }


    }

}
