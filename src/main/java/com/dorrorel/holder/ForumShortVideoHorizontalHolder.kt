/*
 * Shows a feed row with a horizontally scrolling strip of short-video cards and a "more" link. The
 * outer holder inflates the row and sets a horizontal layout manager once. Each bind lazily
 * creates the inner adapter, replaces its items and listeners, and refreshes it. The adapter sets
 * per-position margins and passes each entity to a card holder, which sizes the cover, fills text
 * and icons, and shows either an auto-playing GIF or the first still image. Whole-card clicks go
 * to SVideoClickListener; cover and name clicks go to BaseFeedListener.
 */
package com.dorrorel.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.common.util.UriUtil
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.common.RotationOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.ext.getScreenWidth
import com.dorrorel.basic.utils.NetworkUtils
import com.dorrorel.basic.utils.bindView
import com.dorrorel.core.utils.setAuthenticationIcon
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.ShortVideoEntity
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.utils.setPortraitBg
import com.dorrorel.holder.utils.setStaticImgUri
import com.dorrorel.holder.utils.setTvCount
import kotlinx.android.synthetic.main.holder_item_short_video_card.view.*

class ForumShortVideoHorizontalHolder(var parent: ViewGroup) : BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.holder_item_short_video_feed_horizontal, parent, false)) {
    private val mRv: RecyclerView by bindView(R.id.rv)
    private val mTvMore: TextView by bindView(R.id.tv_more)
    private val mContext: Context = this.parent.context
    private var mAdapter: ShortVideoCardAdapter? = null

    // The layout manager is set once per holder, so later binds only swap the adapter's data and
    // never rebuild the list's layout.
    init {
        val manager = LinearLayoutManager(mContext)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        mRv.layoutManager = manager
    }

    fun onBindView(data: List<ShortVideoEntity>?, listener: BaseFeedListener<BaseFeedEntity>?, listener2: SVideoClickListener?, showDivider: Boolean) {
        // The adapter is created on the first bind and reused after that, so when a recycled row
        // is bound again its old cards are replaced rather than kept.
        if (mAdapter == null) {
            mAdapter = ShortVideoCardAdapter()
            mRv.adapter = mAdapter
        }
        mAdapter?.addData(data)
        mAdapter?.addListener(listener)
        mAdapter?.addListener2(listener2)
        // A full refresh is needed because addData changes the items list directly and sends no
        // change notifications of its own.
        mAdapter?.notifyDataSetChanged()
        mTvMore.setOnClickListener {
            listener2?.onMoreShortVideoClick()
        }
    }

    inner class ShortVideoCardAdapter() : RecyclerView.Adapter<ShortVideoCardHolder>() {
        var items = ArrayList<ShortVideoEntity>()
        var listener: BaseFeedListener<BaseFeedEntity>? = null
        var listener2: SVideoClickListener? = null


        /**
         * Clears the list before copying, so a null or empty input leaves the strip with no cards
         * instead of the previous row's cards.
         */
        fun addData(data: List<ShortVideoEntity>?) {
            items.clear()
            data?.let { if (!it.isEmpty()) items.addAll(it) }
        }

        fun addListener(listener: BaseFeedListener<BaseFeedEntity>?) {
            this.listener = listener
        }

        fun addListener2(listener: SVideoClickListener?) {
            this.listener2 = listener
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShortVideoCardHolder {
            return ShortVideoCardHolder(parent.context, parent)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: ShortVideoCardHolder, position: Int) {
            val data = items[position]
            // The last position is checked before the first, so a one-item list gets a 12dp right
            // margin and no left margin. With three items the margins are 12dp left and 4dp right,
            // then 4dp right, then 12dp right. Each branch sets both margins because recycled
            // views still carry the margins from their last position.
            if (position == itemCount - 1) {
                val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
                layoutParams.apply {
                    rightMargin = 12.dp2px()
                    leftMargin = 0
                }
                holder.itemView.layoutParams = layoutParams
            } else if (position == 0) {
                val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
                layoutParams.apply {
                    leftMargin = 12.dp2px()
                    rightMargin = 4.dp2px()
                }
                holder.itemView.layoutParams = layoutParams
            } else {
                val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
                layoutParams.apply {
                    rightMargin = 4.dp2px()
                    leftMargin = 0
                }
                holder.itemView.layoutParams = layoutParams
            }
            holder.onBindView(data)
            holder.addListener(listener)
            // The click handler captures the whole items list and this card's entity, so the
            // listener gets both the list and the tapped entry.
            holder.itemView.setOnClickListener { listener2?.onCardClick(items, data) }
        }
    }

    inner class ShortVideoCardHolder(context: Context, parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.holder_item_short_video_card, parent, false)) {
        var listener: BaseFeedListener<BaseFeedEntity>? = null
        fun addListener(listener: BaseFeedListener<BaseFeedEntity>?) {
            this.listener = listener
        }

        fun onBindView(data: ShortVideoEntity?) {
            // Fits about two and a half covers across the screen. With a 1080px screen and a
            // density of 3, 36dp is 108px, so the width is (1080 - 108) / 2.5 = 388.8 and the
            // height is 388.8 / 0.66 ≈ 589.1. These become 388 by 589 px.
            val iconWidth = (itemView.context.getScreenWidth() - 36.dp2px()) / 2.5
            val iconHeight = iconWidth / 0.66
            val layoutParams = itemView.layout_header.layoutParams
            layoutParams.width = iconWidth.toInt()
            layoutParams.height = iconHeight.toInt()
            itemView.layout_header.layoutParams = layoutParams
            itemView.tv_short_title.text = data?.title
            data?.headPortrait?.let {
                itemView.short_sdv_icon.setStaticImgUri(it)
            }

            // parent here is the outer holder's property, because this class's own parent is only
            // a constructor parameter and not a stored property.
            itemView.short_sdv_icon.setPortraitBg(parent.context, data?.mediaType, data?.isVip ?: false)
            itemView.short_tv_count.setTvCount(data?.browseCount, data?.copywriter)
            itemView.short_tv_name.text = data?.userName
            itemView.iv_icon.setAuthenticationIcon(itemView.context, data?.mediaType, data?.isVip, false)
            // The animated GIF is used only for the card at adapter position 0, only on Wi-Fi, and
            // only when imageGif is not empty. In any other case the first entry of imageUrlList
            // is shown if there is one.
            if (NetworkUtils.isWifiConnected() && adapterPosition == 0 && !(data?.imageGif.isNullOrEmpty())) {         //满足WIFI且是第一项且有GIF字段才播放
                    // The decode is resized to the cover size computed above, so the GIF is not
                    // decoded at its full source resolution.
                    val request = ImageRequestBuilder.newBuilderWithSource(UriUtil.parseUriOrNull(data?.imageGif)) //网络请求
                            .setRotationOptions(RotationOptions.autoRotate())
                            .setResizeOptions(ResizeOptions(layoutParams.width,layoutParams.height)) //尺寸
                            .build()
                    // Passing the current controller lets Fresco reuse it when the recycled view
                    // is bound again.
                    val controller = Fresco.newDraweeControllerBuilder().setImageRequest(request).setOldController(itemView.sdv.controller)
                            .setAutoPlayAnimations(true)
                            .build()
                    itemView.sdv.controller = controller //播放动画
            }else if (data?.imageUrlList!=null && !(data.imageUrlList!!.isEmpty())){
                itemView.sdv.setImageURI(data.imageUrlList!![0])           //显示第一张截图
            }

            // The cover and the name both report the same tag, 18, and the same cover view, so the
            // listener cannot tell which of the two was tapped.
            itemView.rl_short_sdv.setOnClickListener {listener?.onItemInnerClick(18 ,itemView.rl_short_sdv,adapterPosition, data)}
            itemView.short_tv_name.setOnClickListener{listener?.onItemInnerClick(18 ,itemView.rl_short_sdv,adapterPosition, data)}
        }

    }

    // onCardClick gets the full card list along with the tapped entity, and onMoreShortVideoClick
    // is fired by the row's "more" text.
    interface SVideoClickListener {
        fun onCardClick(list: List<ShortVideoEntity>?,entity:ShortVideoEntity)
        fun onMoreShortVideoClick()
    }

}
