/*
 * Binds each ThreadEntity to an item_camping_brand_content row, setting its title text and loading
 * its img_url into a Fresco drawee through setStaticImgUri.
 */
package com.dorrorel.activity.ui.camping.detail

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.holder.utils.setStaticImgUri

class DetailContentsAdapter(
    list: List<ThreadEntity>?
) : BaseQuickAdapter<ThreadEntity,BaseViewHolder>(R.layout.item_camping_brand_content,list) {
    override fun convert(helper: BaseViewHolder?, item: ThreadEntity?) {
        val img = helper?.getView<SimpleDraweeView>(R.id.img)
        helper?.setText(butterknife.R.id.title,item?.title)
        // img is nullable here, so setStaticImgUri must be an extension declared on a nullable
        // receiver.
        img.setStaticImgUri(item?.img_url)
    }
}
