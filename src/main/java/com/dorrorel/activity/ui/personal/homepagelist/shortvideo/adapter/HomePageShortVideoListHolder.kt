/*
 * Binds one short-video entity into a half-screen-wide cell. It sizes the cover and its status
 * overlay from the video's aspect ratio, and shows either an autoplaying GIF or a still cover. It
 * then switches the author, time, count, share and status views on or off.
 * HomePageShortVideoAdapter calls setListener and then onBindView on every bind, and the click
 * handlers capture the entity while reading the adapter position only when clicked. Each
 * visibility check sets both outcomes, so recycled views do not keep a previous item's state.
 */
package com.dorrorel.activity.ui.personal.homepagelist.shortvideo.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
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

/**
 * 首页出镜视频
 */
class HomePageShortVideoListHolder(itemView: View) : BaseViewHolder(itemView) {
    /**
     * Stays null until the adapter sets it, and while null, clicks on the item or the share icon
     * do nothing.
     */
    private var mListener: HomePageShortVideoAdapter.OnShortVideoClickListener? = null

    fun setListener(listener: HomePageShortVideoAdapter.OnShortVideoClickListener?) {
        mListener = listener
    }

    /**
     * Marks every seventh position (0, 7, 14...) for GIF autoplay, and NO_POSITION (-1) gives -1 %
     * 7 = -1, so it never qualifies.
     */
    fun fitPlayRule(position: Int) = position % 7 == 0

    fun onBindView(context: Context, data: ShortVideoEntity?, adapter: HomePageShortVideoAdapter, sourceType: Int) {
        if (data == null) return
        // Width is the screen width minus 26dp, halved: on a 1080px screen where dp2px(26) returns
        // 78, each cell is 501px wide.
        val screenWidth: Int = (itemView.context.getScreenWidth() - dp2px(26)) / 2
        val contentWidth = data.width.toFloat()
        val contentHeight = data.height.toFloat()
        // prop stays 0 when the width is 0 or negative, which avoids dividing by zero and sends
        // the height to the fallbacks below.
        var prop = 0F
        if (contentWidth > 0F) {
            prop = contentHeight / contentWidth
        }
        val statusCoverParams = itemView.findViewById<LinearLayout>(R.id.illegal_status_cover).layoutParams
        val sdvParams = itemView.findViewById<SimpleDraweeView>(R.id.short_sdv).layoutParams
        sdvParams.width = screenWidth
        statusCoverParams.width = screenWidth
        // For a 720x1280 video, prop is about 1.78, so the 501px cell is about 891px tall. A
        // missing width with a positive height uses that raw height in pixels, and with neither
        // the cell is square.
        if (prop > 0) {
            sdvParams.height = (screenWidth * NumberUtils.getRoundFloat(prop, 2)).toInt()
            statusCoverParams.height = (screenWidth * NumberUtils.getRoundFloat(prop, 2)).toInt()
        } else if (contentHeight > 0) {
            //缩略图的高
            sdvParams.height = data.height
            statusCoverParams.height = data.height
        } else {
            sdvParams.height = screenWidth
            statusCoverParams.height = screenWidth
        }
        // The modified params are assigned back so the views pick up the new size.
        itemView.findViewById<SimpleDraweeView>(R.id.short_sdv).layoutParams = sdvParams
        itemView.findViewById<LinearLayout>(R.id.illegal_status_cover).layoutParams = statusCoverParams

        //判断当前网络 wifi状态下 自动播放
        if (NetworkUtils.isWifiConnected() && fitPlayRule(adapterPosition) && !data.imageGif.isNullOrEmpty()) {

            // 创建图片请求对象
            val request = ImageRequestBuilder.newBuilderWithSource(UriUtil.parseUriOrNull(data.imageGif))
                    .setRotationOptions(RotationOptions.autoRotate())//自动适配图片的方向
                    .setResizeOptions(ResizeOptions(sdvParams.width, sdvParams.height))
                    .build()

            //设置Controller
            val builder = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
            // Passing the view's current controller lets Fresco reuse it instead of building a
            // fresh one, and autoplay starts the GIF as soon as it loads.
            val controller = builder
                    .setOldController(itemView.findViewById<SimpleDraweeView>(R.id.short_sdv).controller)
                    .setAutoPlayAnimations(true)
                    .build()
            itemView.findViewById<SimpleDraweeView>(R.id.short_sdv).controller = controller
        } else {
            // When imageUrlList is null or empty, the cover is not touched and keeps whatever
            // image a previous bind left there.
            if (!data.imageUrlList.isNullOrEmpty()) {
                itemView.findViewById<SimpleDraweeView>(R.id.short_sdv).setImageURI(data.imageUrlList?.get(0))
            }
        }

        // Title view is hidden when there is no title, so it takes no space in the cell.
        if (data.title.isNullOrEmpty()) {
            itemView.findViewById<ExpressionTextView>(R.id.tv_short_title).visibility = View.GONE
        } else {
            itemView.findViewById<ExpressionTextView>(R.id.tv_short_title).visibility = View.VISIBLE
            itemView.findViewById<ExpressionTextView>(R.id.tv_short_title).text = (data.title)
        }
        // Source type 3 hides the author block and name and shows the post time instead; any other
        // value shows the avatar, name and authentication icon.
        if (sourceType == 3) {
            itemView.findViewById<RelativeLayout>(R.id.rl_short_sdv).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.short_tv_name).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.short_tv_time).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.short_tv_time).text = (data.putTime)
        } else {
            itemView.findViewById<RelativeLayout>(R.id.rl_short_sdv).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.short_tv_name).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.short_tv_time).visibility = View.GONE
            itemView.findViewById<SimpleDraweeView>(R.id.short_sdv_icon).setImageURI(data.headPortrait)
            itemView.findViewById<TextView>(R.id.short_tv_name).text = (data.userName)
            itemView.findViewById<ImageView>(R.id.iv_icon).setAuthenticationIcon(context, data.mediaType, data.isVip, false)
        }
        // The literal "-1" hides the count with INVISIBLE, which keeps its space so the row layout
        // does not shift.
        if (data.browseCount != "-1") {
            itemView.findViewById<TextView>(R.id.short_tv_count)?.visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.short_tv_count)?.setTvCount(data.browseCount, data.copywriter)
        } else {
            itemView.findViewById<TextView>(R.id.short_tv_count)?.visibility = View.INVISIBLE
        }
        // The adapter position is read when the click happens, so it reflects moves or deletions
        // made after binding.
        itemView.setOnClickListener {
            mListener?.onItemClickListener(adapter, adapterPosition, data)
        }
        itemView.findViewById<ImageView>(R.id.short_iv_share)?.setOnClickListener {
            mListener?.onIvShareClicked(adapter, adapterPosition, data)
        }


        // Offline items (showstatus 2) show the status overlay and hide both the transcoding label
        // and the share icon, whatever their transStatus.
        if (data.showstatus == 2) {//下线处理
            itemView.findViewById<LinearLayout>(R.id.illegal_status_cover).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tv_coding).visibility = View.GONE
            itemView.findViewById<ImageView>(R.id.short_iv_share).visibility = View.GONE
        } else {
            itemView.findViewById<LinearLayout>(R.id.illegal_status_cover).visibility = View.GONE
            // Only transStatus 0 shows the share icon, and any other value shows the transcoding
            // label instead.
            if (data.transStatus == 0) {//转码完成
                itemView.findViewById<TextView>(R.id.tv_coding).visibility = View.GONE
                itemView.findViewById<ImageView>(R.id.short_iv_share).visibility = View.VISIBLE
            } else {//转码中
                itemView.findViewById<TextView>(R.id.tv_coding).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.short_iv_share).visibility = View.GONE
            }
        }
    }
}
