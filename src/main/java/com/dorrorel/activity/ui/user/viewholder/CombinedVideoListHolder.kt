/*
 * Binds one short video entity into a grid card: it sizes the cover, fills text, avatar and badge
 * views, and wires taps to a listener. The listener is read only when a tap happens, so
 * setListener may run before or after onBindView, and with a null listener every tap does nothing.
 */
package com.dorrorel.activity.ui.user.viewholder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.user.CombinedVideoManageAdapter
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.ext.getScreenWidth
import com.dorrorel.core.utils.setAuthenticationIcon
import com.dorrorel.data.entity.ShortVideoEntity
import com.dorrorel.holder.utils.NumberUtils
import com.dorrorel.holder.utils.setTvCount
import kotlinx.android.synthetic.main.item_fragment_combined_child_video.view.*

class CombinedVideoListHolder(parent: ViewGroup) : BaseViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_fragment_combined_child_video, parent, false)
) {
    private var mListener: CombinedVideoManageAdapter.OnCombinedVideoClickListener? = null

    fun setListener(listener: CombinedVideoManageAdapter.OnCombinedVideoClickListener?) {
        mListener = listener
    }

    // Does nothing when video is null, so a recycled card keeps the previous item's views and
    // click handlers. The card whose id equals videoId shows tv_short_current_video.
    fun onBindView(video: ShortVideoEntity?, videoId: Long, adapter: CombinedVideoManageAdapter) {
        video?.run {
            // Example: a 1080 px screen at density 3 makes 26dp 78 px, so each card is (1080 - 78)
            // / 2 = 501 px wide.
            val itemWidth = (itemView.context.getScreenWidth() - 26.dp2px()) / 2
            val videoWidth = width.toFloat()
            val videoHeight = height.toFloat()
            // scale is 0 when the width is unknown. A 1080x1920 video gives about 1.78, so a 501
            // px card is about 891 px tall.
            val scale = if (videoWidth > 0) videoHeight / videoWidth else 0f
            itemView.short_sdv.apply {
                // Cover is half the screen wide; height follows the video's aspect ratio when known
                layoutParams = layoutParams.apply {
                    width = itemWidth
                    height = if (scale > 0) {
                        (itemWidth * NumberUtils.getRoundFloat(scale, 2)).toInt()
                    } else if (videoHeight > 0) {
                        // Reached only when the width is 0 or less and the height is positive, so
                        // the raw video height in pixels is used. The label is needed because a
                        // bare height inside this apply refers to the LayoutParams field.
                        this@run.height
                    } else itemWidth
                }
                if (!imageUrlList.isNullOrEmpty()) {
                    setImageURI(imageUrlList?.get(0))
                }
            }
            // Shown whenever transStatus is non-zero.
            itemView.tv_coding.visibility = if (transStatus != 0) View.VISIBLE else View.GONE
            itemView.tv_short_title.text = title
            itemView.short_sdv_icon.setImageURI(headPortrait)
            itemView.short_tv_count.setTvCount(browseCount, copywriter)
            itemView.short_tv_name.text = userName
            if (TextUtils.isEmpty(labelName)) {
                itemView.tv_short_label.visibility = View.GONE
            } else {
                itemView.tv_short_label.visibility = View.VISIBLE
                itemView.tv_short_label.text = labelName
            }
            setAuthenticationIcon(itemView.iv_icon, itemView.context, mediaType, isVip, false)

            if (videoId == id) {
                itemView.tv_short_current_video.visibility = View.VISIBLE
            } else {
                itemView.tv_short_current_video.visibility = View.GONE
            }

            // The safe call means nothing is wired when this view is missing from the inflated
            // layout.
            itemView.tv_cancel_combined?.setOnClickListener {
                // adapterPosition is read at tap time, so it reflects moves made since binding.
                mListener?.onCancelCombinedClick(adapterPosition, this)
            }

            itemView.setOnClickListener {
                mListener?.onVideoItemClick(adapter, adapterPosition, this)
            }
            // The cover area and the author name both report onHeadPortraitClick.
            itemView.rl_short_sdv.setOnClickListener {
                mListener?.onHeadPortraitClick(adapterPosition, this)
            }
            itemView.short_tv_name.setOnClickListener {
                mListener?.onHeadPortraitClick(adapterPosition, this)
            }
        }
    }
}
