/*
 * Binds each MediaInfo row of the list. Glide loads the item's path as a cropped, round-cornered
 * bitmap into the thumbnail, and the remove icon is registered as a child click for the adapter's
 * owner to handle.
 */
package com.dorrorel.activity.ui.depthtest.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.depthtest.model.MediaInfo
import com.dorrorel.basic.ext.dp2px

class AskQuestionImageAdapter(
    list: MutableList<MediaInfo>? = null
) : BaseQuickAdapter<MediaInfo, BaseViewHolder>(
    R.layout.layout_item_ask_question_image, list
){
    override fun convert(helper: BaseViewHolder?, item: MediaInfo?) {
        val ivVideoThumb = helper!!.getView<ImageView>(R.id.iv_video_thumb)
        // A null item skips loading, so a recycled row keeps its previous image.
        item?.let {
            // CenterCrop runs before RoundedCorners, so the corners are cut on the filled bounds.
            Glide.with(mContext)
                .asBitmap()
                .load(it.path)
                .apply(
                    RequestOptions()
                        .transforms(CenterCrop(), RoundedCorners(4f.dp2px()))
                )
                .into(ivVideoThumb)
        }
        helper.addOnClickListener(R.id.iv_remove)
        // The play icon shows only for type 0, and a null item hides it.
        helper.setVisible(R.id.iv_play, item?.type == 0)
    }
}
