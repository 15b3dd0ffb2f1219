/*
 * Binds one video thumbnail cell in a media preview picker, acting only on MediaVideo items. It
 * shows the formatted duration, masks videos longer than three minutes, loads the thumbnail
 * through Fresco at 84 dp square and marks the cell selected when its id matches. The mask
 * visibility set here is also what the click handler checks, so masked cells never report a check.
 */
package com.dorrorel.activity.ui.pub.holder

import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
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
import com.dorrorel.activity.ui.pub.adapter.MediaBoxPreviewVideoAdapter
import com.dorrorel.lib.media.data.Media
import com.dorrorel.lib.media.data.MediaVideo
import com.dorrorel.lib.media.utils.MediaBoxUtil
import com.dorrorel.lib.media.utils.Utils

import java.io.File
import java.util.concurrent.TimeUnit

class MediaBoxVideoHolder : BaseViewHolder {
    /**
     * The limit is 180000 ms, and a video of exactly that length still counts as allowed.
     */
    private var maxDuration = TimeUnit.MINUTES.toMillis(3)

    constructor(parent: ViewGroup) : super(LayoutInflater.from(parent.context)
        .inflate(R.layout.item_fragment_media_box_preview_video, parent, false))

    fun onBindView(media: Media?, selectMedia: Media?, listener: MediaBoxPreviewVideoAdapter.MediaBoxPreviewVideoListener?) {
        // Other media types leave the recycled view exactly as it was.
        if (media is MediaVideo) {
            itemView.findViewById<TextView>(R.id.video_duration_text)
                .text = (MediaBoxUtil.formatTimeWithMin(media.duration))

            // For example, 180001 ms shows the mask, while 180000 ms hides it.
            if (maxDuration < media.duration) {
                itemView.findViewById<FrameLayout>(R.id.video_mask).visibility = View.VISIBLE
            } else {
                itemView.findViewById<FrameLayout>(R.id.video_mask).visibility = View.INVISIBLE
            }

            val path = media.thumbnail
            // A null or empty thumbnail path falls back to the placeholder drawable resource.
            val uri: Uri = if (TextUtils.isEmpty(path)) {
                UriUtil.getUriForResourceId(R.drawable.media_ic_place_holder)
            } else {
                UriUtil.getUriForFile(File(path))
            }
            // The image is decoded at 84 dp square in pixels rather than at full size, and
            // auto-rotation applies the image's stored orientation.
            val requestBuilder = ImageRequestBuilder.newBuilderWithSource(uri)
                    .setRotationOptions(RotationOptions.autoRotate()).setResizeOptions(ResizeOptions(Utils.dip2px(84), Utils.dip2px(84)))
                    .build()
            // Passing the view's current controller lets Fresco reuse it for a recycled cell, and
            // animated images are not auto-played.
            val controller = Fresco.newDraweeControllerBuilder().setImageRequest(requestBuilder)
                    .setOldController(itemView.findViewById<SimpleDraweeView>(R.id.video_image).controller).setAutoPlayAnimations(false).build()
            itemView.findViewById<SimpleDraweeView>(R.id.video_image).controller = controller

            // A null selectMedia leaves the previous selected state in place; otherwise both ids
            // must be non-empty and equal.
            if (selectMedia != null) {
                itemView.findViewById<RelativeLayout>(R.id.rl_video).isSelected = (!TextUtils.isEmpty(media.id) && !TextUtils.isEmpty(selectMedia.id) && media.id == selectMedia.id)
            }

            itemView.setOnClickListener {
                if (null != listener) {
                    // Only unmasked cells report the check, passing the position read at click
                    // time.
                    if (itemView.findViewById<FrameLayout>(R.id.video_mask).visibility == View.INVISIBLE) {
                        listener.onMediaChecked(it, adapterPosition, media)
                    }
                }
            }
        }
    }

}
