/*
 * Binds one short-video entry into a grid item. It sizes the cover to one of two columns, loads an
 * animated GIF or a static first image, and fills in the title, avatar, view count and name. It
 * also shows or hides the aggregation controls. The setters only store flags that onBindView
 * reads, so they must be called before binding to affect that bind. Each click handler passes the
 * bound entity and the holder's position, read when the click happens, to the listener.
 */
package com.dorrorel.activity.ui.shortvideo.list

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.common.util.UriUtil
import com.facebook.drawee.backends.pipeline.Fresco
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
import com.dorrorel.holder.utils.setPortraitBg
import com.dorrorel.holder.utils.setStaticImgUri
import com.dorrorel.holder.utils.setTvCount
import kotlinx.android.synthetic.main.item_short_video_layout.view.*

class ShortVideoListHolder constructor(parent: ViewGroup) : BaseViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_short_video_layout, parent, false)) {
    var parent: ViewGroup = parent
    private var isAggregation: Boolean = false
    // Compared with data.id to show the entry as already aggregated.
    private var mVid: Long = 0
    private var mAutoPlay = true
    private var mListener: ShortVideoListAdapter.OnShortVideoClickListener? = null
    private var mFromPersonal: Boolean = false


    fun setListener(listener: ShortVideoListAdapter.OnShortVideoClickListener?) {
        this.mListener = listener
    }

    fun onBindView(data: ShortVideoEntity?, adapter: ShortVideoListAdapter) {
        if (data == null) {
            return
        }
        // Splits the screen width, minus 25dp of spacing, into two columns with integer division.
        // For example, a 1080px screen with 25dp equal to 75px gives (1080 - 75) / 2 = 502.
        val singleWidth = (getScreenWidth(itemView.context) - dp2px(25)) / 2
        var singleHeight = 0f
        val width = data.width.toFloat()
        val height = data.height.toFloat()
        // Skips the ratio when the width is zero or negative, so it never divides by zero.
        // singleHeight then stays 0.
        if (width > 0f) {
            singleHeight = height / width
        }
        itemView.short_sdv.layoutParams.width = singleWidth
        // The height follows the source aspect ratio. For example, 720x1080 gives a ratio of 1.5,
        // so 502 * 1.5 = 753px.
        if (singleHeight > 0) {
            val roundFloat = NumberUtils.getRoundFloat(singleHeight, 2)
            itemView.short_sdv.layoutParams.height = (singleWidth * roundFloat).toInt()
        } else if (height > 0) {
            itemView.short_sdv.layoutParams.height = data.height
        } else {
            itemView.short_sdv.layoutParams.height = singleWidth
        }
        val layoutParams = itemView.short_sdv.layoutParams
        // Assigning the params back makes the view request a new layout with the changed size.
        itemView.short_sdv.layoutParams = layoutParams

        val isWifiConnected = NetworkUtils.isWifiConnected()
        // A GIF plays only on Wi-Fi, at positions 0, 7, 14 and so on, and only when a GIF URL
        // exists. A position of -1 gives -1 % 7 = -1, so it falls back to the static image.
        if (isWifiConnected && fitPlayRule(adapterPosition) && !data.imageGif.isNullOrEmpty()) {
            val imageRequest = ImageRequestBuilder.newBuilderWithSource(UriUtil.parseUriOrNull(data.imageGif))
                    .setRotationOptions(RotationOptions.autoRotate())
                    .setResizeOptions(ResizeOptions(layoutParams.width, layoutParams.height))
                    .build()
            val controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest)
                    .setOldController(itemView.short_sdv.controller)
                    .setAutoPlayAnimations(mAutoPlay)
                    .build()
            itemView.short_sdv.controller = controller
        } else {
            val imageUrlList = data.imageUrlList
            // For a null or empty list no image is set, so the view keeps whatever it showed
            // before.
            if (imageUrlList.isNullOrEmpty().not()) {
                itemView.short_sdv.setImageURI(imageUrlList?.get(0))
            }
        }
        //短视频标题
        val tvShortTitle = itemView.tv_short_title
        if (data.title.isNullOrEmpty().not()) {
            tvShortTitle.visibility = View.VISIBLE
            tvShortTitle.text = data.title
        } else {
            tvShortTitle.visibility = View.GONE
        }

        //用户头像和标识框
        setStaticImgUri(itemView.short_sdv_icon, data.headPortrait)
        setPortraitBg(itemView.short_sdv_icon, parent.context, data.mediaType, data.isVip)

        //浏览次数
        setTvCount(itemView.short_tv_count, data.browseCount, data.copywriter)

        itemView.short_tv_name.text = data.userName
        // Shows the transcoding label only when transStatus is 2. In aggregation mode a later
        // check replaces this and shows it for any non-zero status.
        itemView.tv_coding.setVisibility(if (data.transStatus == 2) View.VISIBLE else View.GONE)
        setAuthenticationIcon(itemView.iv_icon, itemView.context, data.mediaType, data.isVip, false)


        /**
         * 是否展示聚合标签
         */
        if (isAggregation) {
            itemView.tv_polymerization.visibility = View.VISIBLE
            //不被聚合
            if (data.isPolymerized == 0) {
                itemView.iv_aggregation.visibility = View.GONE
            } else {
                itemView.iv_aggregation.visibility = View.VISIBLE
            }
            if (!TextUtils.isEmpty(data.labelName)) {
                val tvName = itemView.tv_label
                tvName.setText(data.labelName)
                tvName.visibility = View.VISIBLE
            } else {
                itemView.tv_label.visibility = View.GONE
            }
            // Uses the disabled style and "已聚合" when this entry is the stored vid. On a personal
            // page the "聚合" style is always used instead.
            if (data.id == mVid.toLong() && !mFromPersonal) {
                itemView.tv_polymerization.setBackgroundResource(R.color.color_button_disabled)
                itemView.tv_polymerization.setTextColor(itemView.context.resources.getColor(R.color.color_btn_text_disable))
                itemView.tv_polymerization.text = "已聚合"
            } else {
                itemView.tv_polymerization.setBackgroundResource(R.drawable.drawable_blue_frame_corner_transparent)
                itemView.tv_polymerization.setTextColor(itemView.context.resources.getColor(R.color.color_blue_normal))
                itemView.tv_polymerization.text = "聚合"
            }
            if (data.transStatus != 0) {
                itemView.tv_coding.visibility = View.VISIBLE
            } else {
                itemView.tv_coding.visibility = View.GONE
            }
        } else {
            // tv_coding is left as set by the transStatus == 2 check above.
            itemView.tv_polymerization.visibility = View.GONE
            itemView.iv_aggregation.visibility = View.GONE
            itemView.tv_label.visibility = View.GONE
        }
        // The listeners are replaced on every bind, so each one captures the entity bound at that
        // time.
        itemView.tv_polymerization.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (mListener != null) {
                    mListener!!.onPolymerizationClick(data, adapterPosition)
                }
            }
        })
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (mListener != null) {
                    mListener!!.onVideoItemClick(adapter, adapterPosition, data)
                }
            }
        })
        // The avatar container and the user name both go to onHeadPortraitClick.
        itemView.rl_short_sdv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (mListener != null) {
                    mListener!!.onHeadPortraitClick(adapterPosition, data)
                }
            }
        })
        itemView.short_tv_name.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (mListener != null) {
                    mListener!!.onHeadPortraitClick(adapterPosition, data)
                }
            }
        })
    }

    //适配规则，每7个自动播放
    fun fitPlayRule(position: Int): Boolean {
        // True for 0, 7, 14 and so on. Negative positions give a negative remainder and return
        // false.
        return position % 7 == 0
    }


    fun isAggregation(aggregation: Boolean) {
        isAggregation = aggregation
    }

    fun setVid(vid: Long) {
        this.mVid = vid
    }

    fun autoPlay(autoPlay: Boolean) {
        // Affects only the GIF branch of onBindView, where it decides whether the animation starts
        // by itself.
        this.mAutoPlay = autoPlay
    }

    /**
     * 是否是个人页视频
     */
    fun isFromPersonal(mFromPersonal: Boolean) {
        this.mFromPersonal = mFromPersonal
    }
}
