/*
 * Binds each PublishPicBean into a draggable list cell, loading its url through Glide as a bitmap
 * that is center-cropped and then given 4dp rounded corners.
 */
package com.dorrorel.comp.newcommunity.publish.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.data.entity.PublishPicBean

class NewPublishImageAdapter(list: MutableList<PublishPicBean>? = null) : BaseItemDraggableAdapter<PublishPicBean, BaseViewHolder>(R.layout.layout_item_publish_image_drag, list) {
    override fun convert(helper: BaseViewHolder?, item: PublishPicBean?) {
        val imageView = helper!!.getView<ImageView>(R.id.iv_video_thumb)
        item?.let {
            // The transforms run in order, so the corners are rounded on the already cropped
            // bitmap; a null item leaves the image view as it was.
            Glide.with(mContext).asBitmap().load(it.url).apply(RequestOptions().transforms(CenterCrop(), RoundedCorners(dp2px(4f)))).into(imageView)
        }
        // A tap on the remove button goes to the adapter's child-click listener instead of being
        // handled here.
        helper.addOnClickListener(R.id.iv_remove)
    }
}
