/*
 * Binds a feed entry to a row with a title, up to three images, a count, a time and a label. The
 * three image views sit in one list, so the URL loop can index them in step with imageUrlList. A
 * null entry leaves the row untouched. Otherwise clicks are wired first through initClick, then
 * the views are filled, and footPrintNew gets the context, type, id and the title, count and time
 * views last. Label visibility is set in both branches because the holder is reused for other
 * entries.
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
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.model.ArticleEntity
import com.dorrorel.holder.base.BaseFeedHolder
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.utils.setTvCount
import com.dorrorel.holder.utils.setTvLabel

class CommonThreeImageHolder(context: Context, parent: ViewGroup) : BaseFeedHolder<BaseFeedEntity>(LayoutInflater.from(context).inflate(R.layout.holder_item_common_three_image, parent, false)) {

    /**
     * The order of the ids sets the slot order: the first URL goes to sdv1, the second to sdv2 and
     * the third to sdv3.
     */
    private val mSdvs : List<SimpleDraweeView> by bindViews(R.id.sdv1, R.id.sdv2, R.id.sdv3)
    private val mTvTitle: TextView by bindView(R.id.tv_title)
    private val mTvLabel: TextView by bindView(R.id.tv_label)
    private val mTvCount: TextView by bindView(R.id.tv_count)
    private val mTvTime: TextView by bindView(R.id.tv_time)

    override fun onBindView(adapter: RecyclerView.Adapter<*>?, data: BaseFeedEntity?, listener: BaseFeedListener<BaseFeedEntity>?, vararg args: Any?) {
        data?.let {
            initClick(adapter, listener , it )
            mTvTitle.text = it.title.fromHtml()

            // A null URL list skips the whole image block.
            it.imageUrlList?.let { imageList ->
                // 最多显示三张图
                val min = if (imageList.size > 3) 3 else imageList.size
                // The cap matches the three views and keeps the index in range. With 5 URLs, slots
                // 0 to 2 are filled; with 2 URLs, the third view is cleared.
                for (value in 0 until min) {
                    mSdvs[value].setImageURI(imageList[value])
                }
                for (value in min until mSdvs.size) {
                    // The cast to String? selects that setImageURI overload for the null.
                    mSdvs[value].setImageURI(null as String?)
                }
            }

            setTvCount(mTvCount , it)

            if (it is ArticleEntity){
                mTvTime.text = it.putTime
            }

            setTvLabel(mTvLabel , showLeftText = true , it.label)
            if (it.type == 1){
                mTvLabel.visibility = View.GONE
            } else {
                mTvLabel.visibility = View.VISIBLE
            }

            footPrintNew(itemView.context, it.type, it.id.toLong(), mTvTitle, mTvCount,mTvTime)
        }


    }

}
