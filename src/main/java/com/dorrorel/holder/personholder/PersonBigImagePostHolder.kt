/*
 * Binds a feed entry that shows a post's title and its first image into a RecyclerView row.
 * onBindView first fills the header, bottom bar and relay areas through the holder utility
 * functions. It then takes the post either from the entity itself or, when the show type is 2,
 * from the wrapped item's dynamicInfo, and sets the title and the image from it. For posts whose
 * special value is 11, adjustSinglePicture sizes the image view from the reported image size,
 * holding one side at 234 dp. Other posts get a full-width image view. onBindView reads mShowType,
 * so setShowType must run before each bind that depends on it.
 */
package com.dorrorel.holder.personholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.ext.getScreenWidth
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.click
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.ImageSizeResp
import com.dorrorel.data.entity.XbbItemInfo
import com.dorrorel.data.model.PostEntity
import com.dorrorel.holder.R
import com.dorrorel.holder.base.BaseFeedHolder
import com.dorrorel.holder.listener.BaseFeedListener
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
 * The parent is kept so that binding can reach its context, and it is used to inflate the row
 * without attaching it.
 */
class PersonBigImagePostHolder(var parent: ViewGroup) : BaseFeedHolder<BaseFeedEntity>(LayoutInflater.from(parent.context).inflate(R.layout.holder_person_item_big_image_post, parent, false)) {

    private val mTvTitle by bindView<LinksClickableTextView>(R.id.tv_title)
    private val mTvWhole by bindView<TextView>(R.id.tv_whole)
    private val mSdv by bindView<SimpleDraweeView>(R.id.sdv)
    private val mHeader by bindView<LinearLayout>(R.id.layout_person_header)
    private val mPublishBottom by bindView<RelativeLayout>(R.id.layout_person_bottom)
    private val mRelayContent by bindView<ExpandableTextView>(R.id.relay_content)
    private val mTvRelayWhole by bindView<TextView>(R.id.tv_relay_whole)
    private val mLlRelayContent by bindView<LinearLayout>(R.id.ll_relay_content)
    private val llImgexplain by bindView<LinearLayout>(R.id.ll_imgexplain)
    private val tvImgexplain by bindView<TextView>(R.id.tv_imgexplain)
    private val tvImge by bindView<TextView>(R.id.tv_imge)
    private val mLlRelay by bindView<LinearLayout>(R.id.ll_relay)
    private val mRelayBottom by bindView<RelativeLayout>(R.id.bottom_layout)

    /**
     * Starts at 0 and is passed to every header, bottom and relay helper, so it changes the whole
     * row and not only the post lookup.
     */
    private var mShowType: Int = 0

    /**
     * In dp. adjustSinglePicture converts it with dp2px and applies it to whichever side of the
     * image bounds the view.
     */
    private val SINGLE_MAX_WIDTH = 234

    fun setShowType(type: Int) {
        mShowType = type
    }

    fun setShowMore(isShow: Boolean) {
        setHeaderShowMore(mHeader, isShow)
    }

    override fun onBindView(adapter: RecyclerView.Adapter<*>?, data: BaseFeedEntity?, listener: BaseFeedListener<BaseFeedEntity>?, vararg args: Any?) {
        // Null data binds nothing, so a recycled row keeps its previous content.
        data?.run {
            setHeaderData(parent.context, mShowType, mHeader, adapterPosition, this, listener)
            setBottomData(parent.context, mShowType, mPublishBottom, adapterPosition, this, listener)
            setRelayData(parent.context, mShowType, mLlRelay, mRelayBottom, data)
            setRelayContent(mShowType, mRelayContent, mTvRelayWhole, mLlRelayContent, adapterPosition, data, listener)
            setPicRelayContent(llImgexplain, tvImgexplain, tvImge, adapterPosition, data, listener)
            // With show type 2, data must be an XbbItemInfo whose dynamicInfo is a PostEntity; any
            // other data must itself be a PostEntity. A mismatch throws ClassCastException.
            val postEntity = if (mShowType == 2) {
                val xbb = data as XbbItemInfo
                val xbbPostEntity = xbb.dynamicInfo as PostEntity
                fillPostBottom(parent.context, mRelayBottom, xbbPostEntity, adapterPosition, listener, true)
                xbbPostEntity
            } else
                data as PostEntity
            val title = postEntity.title
            if (title.isEmpty()) {
                mTvTitle.visibility = View.GONE
                mTvWhole.visibility = View.GONE
            } else {
                // A special value above 8 gives the title three lines instead of two.
                if (postEntity.special > 8) {
                    mTvTitle.maxLines = 3
                } else {
                    mTvTitle.maxLines = 2
                }
                mTvTitle.visibility = View.VISIBLE
                mTvTitle.setText(title, getFeedShowLabel(postEntity), null)
                mTvTitle.setOnClickListener {
                    // onItemClick fires only when click() returns non-null.
                    if (it.click() != null) {
                        listener?.onItemClick(adapter, it, adapterPosition, data)
                    }
                }
                // Posted so that the title has been measured; before layout, measuredWidth would
                // still be 0.
                mTvTitle.post {
                    setTvWhole(mTvWhole, mTvTitle.measuredWidth, postEntity.title)
                }
            }

            val imageUrls = postEntity.imageUrlList
            if (imageUrls != null && !imageUrls.isEmpty()) {
                mSdv.setImageURI(postEntity.imageUrlList?.get(0))
                if (postEntity.special == 11) {
                    adjustSinglePicture(itemView.context, postEntity.imageSize?.get(0), mSdv.layoutParams)
                    mSdv.invalidate()
                    val newList: ArrayList<String?> = ArrayList()
                    newList.add(data.imageUrlList?.get(0))
                } else {
                    val params = mSdv.layoutParams
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
            initClick(adapter, listener, postEntity)
        }
    }

    private fun adjustSinglePicture(context: Context, item: ImageSizeResp?, layoutParams: ViewGroup.LayoutParams) {
        // A missing or zero size falls back to half the screen width. With both sides missing the
        // image counts as square: it is not 3:2, and width is not greater than height, so it takes
        // the 234 dp height and an equal width.
        val imageWidth = if (item == null || item.width == 0) context.getScreenWidth() / 2 else item.width
        val imageHeight = if (item == null || item.height == 0) context.getScreenWidth() / 2 else item.height

        // Matches an exact 3:2 width-to-height ratio, for example 300x200 gives 600 == 600.
        if (imageWidth * 2 == imageHeight * 3) {
            // 3:2
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            if (imageHeight <= imageWidth * 2) {
                // 响应高度最多234dp，大图以宽为基准
                val scale = imageWidth * 1.0f / imageHeight
                if (imageWidth > imageHeight) {
                    layoutParams.width = SINGLE_MAX_WIDTH.dp2px()
                    layoutParams.height = (layoutParams.width / scale).toInt()
                } else {
                    // 长图，以高为基准
                    layoutParams.height = SINGLE_MAX_WIDTH.dp2px()
                    // For 400x700, scale is about 0.571, so the width is 57% of the 234 dp height.
                    layoutParams.width = (layoutParams.height * scale).toInt()
                }
            } else {
                // 长图，以高为基准
                layoutParams.height = SINGLE_MAX_WIDTH.dp2px()
                // Only images more than twice as tall as wide reach this branch, for example
                // 300x900. Their width is fixed at two thirds of the 234 dp height, whatever the
                // real ratio.
                layoutParams.width = (layoutParams.height * 2 / 3f).toInt()
            }
        }
    }
}
