/*
 * Binds one feed row in a RecyclerView that shows a post with a title, a single image and optional
 * relay (repost) sections. Callers set the show type before binding. A type of 2 means the data is
 * an XbbItemInfo wrapping a PostEntity. Any other type means the data is the PostEntity itself.
 * During binding, the shared header, bottom and relay helpers fill their sections first. The
 * resolved post then drives the info line, the title, the image and finally initClick.
 */
package com.dorrorel.holder.personholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.click
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.XbbItemInfo
import com.dorrorel.data.model.PostEntity
import com.dorrorel.holder.R
import com.dorrorel.holder.base.BaseFeedHolder
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.utils.buildPostBottomText
import com.dorrorel.holder.utils.fillPostBottom
import com.dorrorel.holder.utils.getFeedShowLabel
import com.dorrorel.holder.utils.setBottomData
import com.dorrorel.holder.utils.setHeaderData
import com.dorrorel.holder.utils.setHeaderShowMore
import com.dorrorel.holder.utils.setPicRelayContent
import com.dorrorel.holder.utils.setRelayContent
import com.dorrorel.holder.utils.setRelayData
import com.dorrorel.holder.utils.setTvWhole
import com.dorrorel.lib.widgets.view.LinksClickableTextView
import com.dorrorel.lib.widgets.view.text.ExpandableTextView

/**
 * The layout is inflated against parent but not attached (false), so the RecyclerView can add it
 * itself. parent is also kept for its context during binding.
 */
class PersonSingleImagePostHolder(
        var parent: ViewGroup
) : BaseFeedHolder<BaseFeedEntity>(LayoutInflater.from(parent.context).inflate(R.layout.holder_person_item_single_image_post, parent, false)) {
    /**
     * Stays 0 until setShowType is called. A type of 0 behaves like any type other than 1 or 2:
     * data is cast straight to PostEntity and the info line is hidden.
     */
    private var mShowType : Int = 0
    private val mTvTitle by bindView<LinksClickableTextView>(R.id.tv_title)
    private val mTvWhole by bindView<TextView>(R.id.tv_whole)
    private val mSdv by bindView<SimpleDraweeView>(R.id.sdv)
    private val mHeader by bindView<LinearLayout>(R.id.layout_person_header)
    private val mBottom by bindView<RelativeLayout>(R.id.layout_person_bottom)
    private val mBottomTextView by bindView<TextView>(R.id.bottom_tv_info)
    private val mTvInfo by bindView<TextView>(R.id.tv_mine_info)
    private val mRelayContent by bindView<ExpandableTextView>(R.id.relay_content)
    private val mTvRelayWhole by bindView<TextView>(R.id.tv_relay_whole)
    private val mLlRelayContent by bindView<LinearLayout>(R.id.ll_relay_content)
    private val llImgexplain by bindView<LinearLayout>(R.id.ll_imgexplain)
    private val tvImgexplain by bindView<TextView>(R.id.tv_imgexplain)
    private val tvImge by bindView<TextView>(R.id.tv_imge)
    private val mLlRelay by bindView<LinearLayout>(R.id.ll_relay)
    private val mRelayBottom by bindView<RelativeLayout>(R.id.bottom_layout)

    /**
     * 1直接小贴吧，2小贴吧转帖
     */
    fun setShowType(showType : Int){
        // onBindView reads this value on every bind, so it must be set before binding to pick the
        // right casts and visibility.
        mShowType = showType
    }

    /**
     * 是否显示删除投票布局
     * @param isShow 是否显示
     */
    fun setShowMore(isShow : Boolean){
        setHeaderShowMore(mHeader, isShow)
    }

    override fun onBindView(adapter: RecyclerView.Adapter<*>?, data: BaseFeedEntity?,
                            listener: BaseFeedListener<BaseFeedEntity>?, vararg args: Any?) {
        // A null item returns early, so a recycled row keeps whatever it showed for its previous
        // item.
        if (data == null) return

        setHeaderData(parent.context, mShowType, mHeader, adapterPosition, data, listener)
        setBottomData(parent.context, mShowType, mBottom, adapterPosition, data, listener)

        setRelayData(parent.context, mShowType, mLlRelay, mRelayBottom, data)

        setRelayContent(mShowType, mRelayContent, mTvRelayWhole, mLlRelayContent, adapterPosition, data, listener)
        setPicRelayContent(llImgexplain, tvImgexplain, tvImge, adapterPosition, data, listener)
        var entity : PostEntity
        // For type 2 the post is taken from the wrapper's dynamicInfo. A mismatched data class or
        // dynamicInfo type throws ClassCastException here.
        if (mShowType == 2){
            val xbbEntity = data as XbbItemInfo
            entity = xbbEntity.dynamicInfo as PostEntity
            fillPostBottom(parent.context, mRelayBottom, entity, adapterPosition, listener, true)
        }else{
            entity = data as PostEntity
        }

        // Type 1 swaps both bottom bars for the single info text. Other types only hide the info
        // text and leave the bars as the helpers set them.
        if (mShowType != 1){
            mTvInfo.visibility = View.GONE
        }else{
            mTvInfo.visibility = View.VISIBLE
            mBottom.visibility = View.GONE
            mRelayBottom.visibility = View.GONE
            mTvInfo.text = buildPostBottomText(entity, mShowType)
        }

        // An empty title hides the title and its companion view together.
        if (entity.title.isEmpty()) {
            mTvTitle.visibility = View.GONE
            mTvWhole.visibility = View.GONE
        } else {
            mTvTitle.visibility = View.VISIBLE
            mTvTitle.setText(entity.title, getFeedShowLabel(entity), null)
            mTvTitle.setOnClickListener {
                // The item click is forwarded only when click() returns non-null.
                if (it.click() != null) {
                    listener?.onItemClick(adapter, it, adapterPosition, data)
                }
            }
            // Posting defers the call until after layout, when measuredWidth is known rather than
            // 0.
            mTvTitle.post {
                mTvWhole.setTvWhole(mTvTitle.measuredWidth, entity.title)
            }
        }

        // Only the first URL is shown. With a null or empty list the image view is not reset, so a
        // recycled row keeps its old image.
        if (!entity.imageUrlList.isNullOrEmpty()) {
            mSdv.setImageURI(entity.imageUrlList?.get(0))
        }

        // The clicks use the resolved post, which for type 2 is the inner post rather than the
        // wrapper.
        initClick(adapter,listener,entity)
    }

}
