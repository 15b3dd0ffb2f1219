/*
 * Binds one short-video tile in the publish-post picker. The preview is an animated GIF,
 * auto-played through a Fresco controller, but only on Wi-Fi and at positions that fitPlayRule
 * accepts. Otherwise the tile shows the first static image URL. The adapter's hasItemSelected flag
 * and the item's isChecked together decide the check icon and the dimming mask, and a tile click
 * is reported through the listener.
 */
package com.dorrorel.activity.ui.pub.holder

import android.content.Context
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
import com.dorrorel.activity.ui.pub.adapter.PublishPostShortVideoAdapter
import com.dorrorel.basic.utils.NetworkUtils
import com.dorrorel.data.entity.ShortVideoEntity
import kotlinx.android.synthetic.main.publish_post_fragment_short_video_item.view.*

class PublishPostShortVideoHolder(var context: Context?, parent: ViewGroup?) : BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.publish_post_fragment_short_video_item, parent, false)) {

    fun onBindView(adapter: PublishPostShortVideoAdapter, item: ShortVideoEntity?, onItemClickListener: PublishPostShortVideoAdapter.OnItemClickListener?) {

        item?.run {
            if (NetworkUtils.isWifiConnected() && fitPlayRule(adapterPosition)) {
                val request = ImageRequestBuilder
                        .newBuilderWithSource(UriUtil.parseUriOrNull(imageGif))
                        .setRotationOptions(RotationOptions.autoRotate())
                        .setResizeOptions(ResizeOptions(width, height))
                        .build()

                val controller = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(request)
                        .setOldController(itemView.short_sdv.controller)
                        .setAutoPlayAnimations(true)
                        .build()
                itemView.short_sdv.controller = controller
            } else {
                // A null or empty URL list leaves the image view as it was.
                if (imageUrlList.isNullOrEmpty().not()) {
                    itemView.short_sdv.setImageURI(imageUrlList?.get(0))
                }
            }

            // While nothing is selected, every tile looks selectable and unmasked. Once any item
            // is selected, unchecked tiles get the mask so only the checked ones stand out.
            if (!adapter.hasItemSelected) {
                itemView.check_view.setBackgroundResource(R.drawable.ic_common_status_select)
                itemView.mask.visibility = View.INVISIBLE
            } else {
                if (isChecked) {
                    itemView.check_view.setBackgroundResource(R.drawable.ic_common_status_selected)
                    itemView.mask.visibility = View.INVISIBLE
                } else {
                    itemView.check_view.setBackgroundResource(R.drawable.ic_common_status_select)
                    itemView.mask.visibility = View.VISIBLE
                }
            }
            itemView.video_duration_text.text = duration
            itemView.video_publish_time.text = "发布于 ${putTime}"
            itemView.setOnClickListener {
                // adapterPosition is read when the click happens, not at bind time, so it gives
                // the row's current position.
                onItemClickListener?.onItemClick(adapter, adapterPosition, item)
            }
        }
    }

    // Returns true for position 0 and for 8, 15, 22 and so on. Position 1 passes the modulo test,
    // since 0 % 7 == 0, but is excluded by position > 1.
    private fun fitPlayRule(position: Int): Boolean {
        return if (position == 0) {
            true
        } else position > 1 && (position - 1) % 7 == 0
    }
}
