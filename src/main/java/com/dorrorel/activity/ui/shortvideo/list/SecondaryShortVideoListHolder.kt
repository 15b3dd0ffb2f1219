/*
 * Binds one short video card in a two-column grid. It sizes the cover to half the screen minus
 * margins and to the video's aspect ratio, then loads either an animated GIF or the first static
 * image. The animation is used only on Wi-Fi, for adapter positions that are multiples of seven,
 * and only when a GIF is present. Text fields, the authentication icon and three click targets are
 * then filled. The clicks report to the listener set through setListener before binding.
 */
package com.dorrorel.activity.ui.shortvideo.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.common.util.UriUtil
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.common.RotationOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.dorrorel.activity.R
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.ext.getScreenWidth
import com.dorrorel.basic.utils.NetworkUtils
import com.dorrorel.core.utils.setAuthenticationIcon
import com.dorrorel.data.entity.ShortVideoEntity
import com.dorrorel.holder.utils.NumberUtils
import com.dorrorel.holder.utils.setTvCount
import com.dorrorel.lib.widgets.view.vp.expression.ExpressionTextView

class SecondaryShortVideoListHolder(parent: ViewGroup) :
    BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_short_video_secondary_layout, parent, false)) {

    private var mListener: SecondaryShortVideoListAdapter.OnShortVideoClickListener? = null
    private var mVid: Long = 0L

    fun setListener(listener: SecondaryShortVideoListAdapter.OnShortVideoClickListener?) {
        this.mListener = listener
    }

    fun onBindView(data: ShortVideoEntity?, adapter: SecondaryShortVideoListAdapter) {
        data?.run {
            // This is half of the screen width left after 25dp of margins; for example, a 1080px
            // screen with a 75px margin gives 502.
            val width = (getScreenWidth(itemView.context) - dp2px(25)) / 2
            // Height over width, or 0 when width is not positive, which keeps the division away
            // from zero.
            val whRatio =
                if (data!!.width > 0.0f) data!!.height / data!!.width.toFloat() else 0.0f
            itemView.findViewById<SimpleDraweeView>(R.id.short_sdv).run {
                val params = layoutParams
                params.width = width
                // With a 500px cell, a 600x800 source gives a ratio of about 1.33 and a height of
                // about 665. Without a ratio the raw height is used, and failing that the cell is
                // square.
                if (whRatio > 0.0f) {
                    params.height = (width * NumberUtils.getRoundFloat(whRatio, 2)).toInt()
                } else if (data!!.height > 0.0f) {
                    params.height = data!!.height;
                } else {
                    params.height = width;
                }
                layoutParams = params
            }

            var isWifiConnected = NetworkUtils.isWifiConnected()
            // Positions 0, 7, 14 and so on qualify; a NO_POSITION of -1 gives remainder -1 and
            // falls back to the static image.
            if (isWifiConnected && fitPlayRule(adapterPosition) && !imageGif.isNullOrEmpty()) {
                // Decoding is resized to the cover size set just above, so the GIF is not decoded
                // at full resolution.
                val request =
                    ImageRequestBuilder.newBuilderWithSource(UriUtil.parseUriOrNull(data!!.imageGif))
                        .setRotationOptions(RotationOptions.autoRotate())
                        .setResizeOptions(
                            ResizeOptions(
                                itemView.findViewById<SimpleDraweeView>(R.id.short_sdv).layoutParams.width,
                                itemView.findViewById<SimpleDraweeView>(R.id.short_sdv).layoutParams.height
                            )
                        )
                        .build()
                // Passing the old controller lets Fresco reuse it when this recycled view is
                // rebound, and autoplay starts the animation once it loads.
                val controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request).setOldController(
                        itemView.findViewById<SimpleDraweeView>(
                            R.id.short_sdv
                        ).controller
                    )
                    .setAutoPlayAnimations(true)
                    .build()
                itemView.findViewById<SimpleDraweeView>(R.id.short_sdv).controller = controller
            } else if (!imageUrlList.isNullOrEmpty()) {
                itemView.findViewById<SimpleDraweeView>(R.id.short_sdv)
                    .setImageURI(data!!.imageUrlList?.get(0))
            }

            // An empty title hides the view so the card collapses instead of leaving a blank line.
            if (data!!.title.isNotEmpty()) {
                itemView.findViewById<ExpressionTextView>(R.id.tv_short_title).visibility =
                    View.VISIBLE
                itemView.findViewById<ExpressionTextView>(R.id.tv_short_title).text = data!!.title
            } else {
                itemView.findViewById<ExpressionTextView>(R.id.tv_short_title).visibility =
                    View.GONE
            }
            itemView.findViewById<SimpleDraweeView>(R.id.short_sdv_icon)
                .setImageURI(data!!.headPortrait)
            itemView.findViewById<TextView>(R.id.short_tv_count)
                .setTvCount(data!!.browseCount, data!!.copywriter)
            itemView.findViewById<TextView>(R.id.short_tv_name).text = data!!.userName
            itemView.findViewById<ImageView>(R.id.iv_icon).setAuthenticationIcon(
                itemView.context, data!!.mediaType, data!!.isVip, false
            )
            // The listeners read adapterPosition when clicked, not at bind time, so they report
            // the item's current position after insertions.
            itemView.setOnClickListener {
                mListener?.onVideoItemClick(adapter,adapterPosition, data!!)
            }
            // The cover container and the user name both route to onHeadPortraitClick.
            itemView.findViewById<RelativeLayout>(R.id.rl_short_sdv).setOnClickListener {
                mListener?.onHeadPortraitClick(adapterPosition, data!!)
            }

            itemView.findViewById<TextView>(R.id.short_tv_name).setOnClickListener {
                mListener?.onHeadPortraitClick(adapterPosition, data!!)
            }
        }
    }

    fun fitPlayRule(position : Int): Boolean{
        return position % 7 == 0
    }

    fun setVid(vid: Long){
        this.mVid = vid
    }
}
