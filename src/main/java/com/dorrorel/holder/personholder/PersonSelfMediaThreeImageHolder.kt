/*
 * Binds a self-media feed entry into a RecyclerView row that shows a title and up to three images.
 * The constructor inflates the row layout. onBindView fills the shared header, bottom bar and
 * relay sections through helper functions, then sets the title, the images, the click handling and
 * a browsing record. Call setShowType before binding, because the three helpers read mShowType
 * when they run.
 */
package com.dorrorel.holder.personholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.basic.ext.fromHtml
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.click
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.model.SelfMediaEntity
import com.dorrorel.holder.R
import com.dorrorel.holder.base.BaseFeedHolder
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.utils.setBottomData
import com.dorrorel.holder.utils.setHeaderData
import com.dorrorel.holder.utils.setHeaderShowMore
import com.dorrorel.holder.utils.setRelayData
import com.dorrorel.lib.widgets.view.LinksClickableTextView

class PersonSelfMediaThreeImageHolder(parent: ViewGroup) : BaseFeedHolder<SelfMediaEntity>(
    LayoutInflater.from(parent.context)
        .inflate(R.layout.item_person_self_media_three_image, parent, false)
) {

    private val mTvTitle by bindView<LinksClickableTextView>(R.id.tv_title)
    private val mSdv1 by bindView<SimpleDraweeView>(R.id.sdv1)
    private val mSdv2 by bindView<SimpleDraweeView>(R.id.sdv2)
    private val mSdv3 by bindView<SimpleDraweeView>(R.id.sdv3)
    private val mHeader by bindView<LinearLayout>(R.id.layout_person_header)
    private val mBottom by bindView<RelativeLayout>(R.id.layout_person_bottom)
    private val mBottomTextView by bindView<TextView>(R.id.bottom_tv_info)
    private val mLlRelay by bindView<LinearLayout>(R.id.ll_relay)


    /**
     * Show type passed to the header, bottom and relay helpers. It starts at 0 and keeps its last
     * value across rebinds of a recycled holder.
     */
    private var mShowType = 0


    fun setShowType(type: Int) {
        mShowType = type
    }

    /**
     * Acts directly on the header view, so it can be called before or after onBindView.
     */
    fun setShowMore(isShow: Boolean) {
        setHeaderShowMore(mHeader, isShow)
    }

    override fun onBindView(
        adapter: RecyclerView.Adapter<*>?,
        data: SelfMediaEntity?,
        listener: BaseFeedListener<BaseFeedEntity>?,
        vararg args: Any?
    ) {
        // Nothing is bound when either the context or the data is null.
        itemView.context?.let { context ->
            data?.also {
                setHeaderData(context, mShowType, mHeader, adapterPosition, it, listener)
                setBottomData(context, mShowType, mBottom, adapterPosition, it, listener)
                setRelayData(context, mShowType, mLlRelay, null, it)
                //设置点击事件
                initClick(adapter, listener, it)

                //设置标题
                if (data.isTop){
                    // Pinned entries get a top-label drawable with the title, while other titles
                    // are parsed as HTML.
                    mTvTitle.setText(data.title, mutableListOf(R.drawable.ic_feed_label_top), null)
                }else{
                    mTvTitle.text = fromHtml(data.title)
                }
                // The listener is replaced on each bind. The item callback fires only when
                // click(view) returns non-null, and adapterPosition is read at click time.
                mTvTitle.setOnClickListener { view ->
                    click(view)?.also {
                        listener?.onItemClick(adapter, view, adapterPosition, data)
                    }
                }
                //设置图片
                if (data.imageUrlList?.isNotEmpty() == true) {
                    mSdv1.setImageURI(data.imageUrlList?.get(0))
                }
                if (data.imageUrlList != null && data.imageUrlList?.size ?: 0 > 1) {
                    mSdv2.setImageURI(data.imageUrlList?.get(1))
                }
                if (data.imageUrlList != null && data.imageUrlList?.size ?: 0 > 2) {
                    mSdv3.setImageURI(data.imageUrlList?.get(2))
                }

                //浏览记录
                footPrintNew(context, 17, data.id, mTvTitle, mBottomTextView)
            }
        }
    }

}
