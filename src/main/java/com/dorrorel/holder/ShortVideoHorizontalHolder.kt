/*
 * Shows a feed row of short videos as a horizontally scrolling list of cards, with a "more" link.
 * The outer holder inflates the row and gives its RecyclerView a horizontal LinearLayoutManager
 * once in init. Each bind reuses a single inner adapter, replacing its items and listeners and
 * then redrawing. The adapter sets margins by position and passes each entity to an inner card
 * holder. The card holder sizes the cover from the screen width, fills in text and icons, and
 * shows either an animated gif or the first static image; card taps go to SVideoClickListener, and
 * taps on the cover or name go to BaseFeedListener with code 18.
 */
package com.dorrorel.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.common.util.UriUtil
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.common.RotationOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.ext.getScreenWidth
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.NetworkUtils
import com.dorrorel.core.utils.setAuthenticationIcon
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.ShortVideoEntity
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.utils.setPortraitBg
import com.dorrorel.holder.utils.setStaticImgUri
import com.dorrorel.holder.utils.setTvCount
import com.dorrorel.lib.widgets.view.vp.expression.ExpressionTextView

class ShortVideoHorizontalHolder(var parent: ViewGroup) : BaseViewHolder(
    (LayoutInflater.from(
        parent.context
    )).inflate(
        R.layout.holder_item_short_video_feed_horizontal,
        parent, false
    )
) {
    private var mContext: Context = parent.context
    private val mRv by bindView<RecyclerView>(R.id.rv)
    private val mTvMore by bindView<TextView>(R.id.tv_more)
    /**
     * Created on the first bind and kept afterwards, so a recycled row keeps the same adapter and
     * only its contents change.
     */
    private var mAdapter: ShortVideoCardAdapter? = null

    init {
        val manager = LinearLayoutManager(mContext)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        mRv.layoutManager = manager
    }

    /**
     * A null or empty data list leaves the row with no cards, and both listeners replace whatever
     * the previous bind set.
     */
    fun onBindView(
        data: List<ShortVideoEntity>?,
        listener: BaseFeedListener<BaseFeedEntity>?,
        listener2: SVideoClickListener?,
        showDivider: Boolean
    ) {
        if (null == mAdapter) {
            mAdapter = ShortVideoCardAdapter()
            mRv.adapter = mAdapter
        }
        // addData clears before adding, so rebinding a recycled row shows only the new feed item's
        // videos instead of appending to the old ones, and notifyDataSetChanged redraws every card
        // because the whole set may differ.
        mAdapter?.let {
            it.addData(data)
            it.addListener(listener)
            it.addListener2(listener2)
            it.notifyDataSetChanged()
        }

        // The handler is reset on every bind; with a null listener2 the tap does nothing.
        mTvMore.setOnClickListener {
            listener2?.onMoreShortVideoClick()
        }


    }

    inner class ShortVideoCardAdapter : RecyclerView.Adapter<ShortVideoCardHolder>() {
        var items = ArrayList<ShortVideoEntity>()
        var listener: BaseFeedListener<BaseFeedEntity>? = null
        var listener2: SVideoClickListener? = null
        /**
         * Copies the entries into the adapter's own ArrayList, so the adapter keeps them even if
         * the caller's list object is replaced.
         */
        fun addData(list: List<ShortVideoEntity>?) {
            items.clear()
            list?.let {
                if (it.isNotEmpty()){
                    items.addAll(it)
                }
            }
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
            // The last-position check runs first, so a single card (position 0 is also
            // itemCount-1) gets 0 left and 12dp right margin. Every branch sets both margins
            // because a recycled card view still carries the values from its previous position.
            if (position==itemCount-1){
                (holder.itemView.layoutParams as RecyclerView.LayoutParams).let {
                    it.rightMargin=dp2px(12)
                    it.leftMargin=0
                    holder.itemView.layoutParams=it
                }
            }else if (position==0){
                (holder.itemView.layoutParams as RecyclerView.LayoutParams).let {
                    it.leftMargin=dp2px(12)
                    it.rightMargin=dp2px(4)
                    holder.itemView.layoutParams=it
                }
            }else{
                (holder.itemView.layoutParams as RecyclerView.LayoutParams).let {
                    it.leftMargin=0
                    it.rightMargin=dp2px(4)
                    holder.itemView.layoutParams=it
                }
            }
            holder.onBindView(data)
            holder.addListener(listener)
            // The click reports the full list shown in this row together with the tapped entity's
            // id as an Int.
            holder.itemView.setOnClickListener {
                listener2?.onCardClick(items,data.id.toInt())
            }
        }
    }

    inner class ShortVideoCardHolder(context: Context, parent: ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.holder_item_short_video_card, parent, false)
        ) {
        var listener: BaseFeedListener<BaseFeedEntity>? = null
        fun addListener(listener: BaseFeedListener<BaseFeedEntity>?) {
            this.listener = listener
        }

        fun onBindView(data: ShortVideoEntity?) {
            // Screen width minus 36dp, divided by 2.5, so about two and a half cards fit across.
            // Example: a 1080px screen at 3x density gives (1080 - 108) / 2.5 = 388.8, so the
            // cover is 388px wide and 388.8 / 0.66 ≈ 589px tall.
            val width = (getScreenWidth(itemView.context) - dp2px(36)) / 2.5
            val params = itemView.findViewById<RelativeLayout>(R.id.layout_header).layoutParams
            params.width = width.toInt()
            params.height = (width / 0.66).toInt()
            itemView.findViewById<RelativeLayout>(R.id.layout_header).layoutParams = params
            itemView.findViewById<ExpressionTextView>(R.id.tv_short_title).text=data?.title
            data?.headPortrait?.let {
                itemView.findViewById<SimpleDraweeView>(R.id.short_sdv_icon).setStaticImgUri(it)
            }
            itemView.findViewById<SimpleDraweeView>(R.id.short_sdv_icon).setPortraitBg(
                parent.context,
                data?.mediaType,
                data?.isVip ?: false
            )
            itemView.findViewById<TextView>(R.id.short_tv_count).setTvCount(
                data?.browseCount,
                data?.copywriter
            )
            itemView.findViewById<TextView>(R.id.short_tv_name).apply {
                text = data?.userName
            }
            itemView.findViewById<ImageView>(R.id.iv_icon).setAuthenticationIcon(
                itemView.context,
                data?.mediaType,
                data?.isVip,
                false
            )
            // Only the first card animates its gif, and only on wifi
            if (NetworkUtils.isWifiConnected() && adapterPosition == 0 && !data?.imageGif.isNullOrEmpty()) {
                // The decode is resized to the cover's size so the gif is not held in memory
                // larger than it is shown.
                val imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(UriUtil.parseUriOrNull(data?.imageGif ?: null))
                    .setRotationOptions(RotationOptions.autoRotate())
                    .setResizeOptions(ResizeOptions(params.width, params.height))
                    .build()
                // Passing the view's current controller lets Fresco reuse it instead of building a
                // new one on every bind.
                val dc = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest)
                    .setOldController(itemView.findViewById<SimpleDraweeView>(R.id.sdv).controller)
                    .setAutoPlayAnimations(true)
                    .build()
                itemView.findViewById<SimpleDraweeView>(R.id.sdv).controller = dc
            } else{
                    // Without a gif to play, the first URL of imageUrlList is shown as a still
                    // cover.
                    data?.imageUrlList?.let {
                        if (it.isNotEmpty())
                            itemView.findViewById<SimpleDraweeView>(R.id.sdv).setImageURI(it[0])
                    }
            }


            // adapterPosition is read when the tap happens, not at bind time, so it reflects the
            // card's position at that moment.
            itemView.findViewById<RelativeLayout>(R.id.rl_short_sdv).setOnClickListener {
                listener?.onItemInnerClick(
                    18,
                    itemView.findViewById<RelativeLayout>(R.id.rl_short_sdv),
                    adapterPosition,
                    data
                )
            }
            // A tap on the user name is reported exactly like a tap on the cover, with the same
            // code and the cover layout as the view.
            itemView.findViewById<TextView>(R.id.short_tv_name).setOnClickListener {
                listener?.onItemInnerClick(
                    18,
                    itemView.findViewById<RelativeLayout>(R.id.rl_short_sdv),
                    adapterPosition,
                    data
                )
            }
        }

    }

    /**
     * Callbacks from the outer row: a card tap, which receives the list and an id, and the "more"
     * link.
     */
    interface SVideoClickListener {
        fun onCardClick(list: List<ShortVideoEntity>, vid: Int)
        fun onMoreShortVideoClick()
    }
}
