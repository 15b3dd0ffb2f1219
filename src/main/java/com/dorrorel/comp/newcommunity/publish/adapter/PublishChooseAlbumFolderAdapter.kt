/*
 * Binds album folder rows with a cover, a name and a count when one is present. The shared select
 * text is set on every row but shown only on the folder whose id is "-1", and only while select is
 * not blank.
 */
package com.dorrorel.comp.newcommunity.publish.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.comp.newcommunity.R
import com.ypx.imagepicker.bean.ImageSet

/**
 * 文件夹列表
 */
class PublishChooseAlbumFolderAdapter @JvmOverloads constructor(list: List<ImageSet>? = null) : BaseQuickAdapter<ImageSet, BaseViewHolder>(R.layout.layout_item_folder, list) {

    var select: String = ""

    override fun convert(helper: BaseViewHolder?, item: ImageSet?) {
        helper?.getView<ImageView>(R.id.iv_cover)?.let {
            Glide.with(mContext).asBitmap().load(item?.coverPath).into(it)
        }
        helper?.setText(R.id.tv_name, item?.name)
        if (item?.count != null) {
            helper?.setText(R.id.tv_count, item.count.toString())
        }
        helper?.setText(R.id.tv_select, select)
        // A null item or id counts as "", so the label stays hidden on that row.
        helper?.setVisible(R.id.tv_select, (item?.id ?: "") == "-1" && select.isNotBlank())
    }
}
