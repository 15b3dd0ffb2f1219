/*
 * Binds the draggable list of chosen media. Each row shows a center-cropped thumbnail with 4dp
 * rounded corners, a mm:ss length for videos and a remove button. Drag reordering comes from
 * BaseItemDraggableAdapter. Remove taps go to the callback set by setOnRemoveItemCrea, which does
 * nothing until one is set.
 */
package com.dorrorel.comp.newcommunity.publish.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.newcommunity.R
import com.ypx.imagepicker.bean.ImageItem

class PublishChooseAlbumDragAdapter @JvmOverloads constructor(list: List<ImageItem>? = null) : BaseItemDraggableAdapter<ImageItem, BaseViewHolder>(R.layout.layout_item_choose_drag, list) {

    override fun convert(helper: BaseViewHolder?, item: ImageItem?) {
        val ivVideoThumb = helper!!.getView<ImageView>(R.id.iv_video_thumb)
        val tvVideoTime = helper.getView<TextView>(R.id.tv_video_time)
        val ivRemove = helper.getView<ImageView>(R.id.iv_remove)
        if (item != null) {
            Glide.with(mContext).asBitmap().load(item.path)
                    .transforms(CenterCrop(), RoundedCorners(dp2px(4f)))
                    .into(ivVideoThumb)
            if (item.isVideo) {
                tvVideoTime.visibility = View.VISIBLE
                //时长(单位:分钟）
                val minute = item.duration / 1000 / 60
                //时长(单位：秒）
                val second = item.duration / 1000 % 60
                // Duration is in milliseconds. For example, 61000 ms shows "01:01".
                tvVideoTime.text = String.format("%02d:%02d", minute, second)
            } else {
                tvVideoTime.visibility = View.GONE
            }
        }

        // The position is read at tap time, not at bind time, so it stays current after rows are
        // dragged or removed.
        ivRemove.setOnClick(500) {
            removeItemcrea.invoke(helper.layoutPosition)
        }
    }

    private var removeItemcrea: (Int) -> Unit = {
    }

    fun setOnRemoveItemCrea(v:(Int) -> Unit){
        removeItemcrea = v
    }

    private var onClickListener: (Int) -> Unit = {
    }
}
