/*
 * Shows picture URLs as square tiles in item_camping_brand_photo rows, loading each through
 * GlideEngine and resizing the ImageView on every bind.
 */
package com.dorrorel.activity.ui.camping.detail

import android.view.ViewGroup
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine
import com.dorrorel.activity.R
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.ext.getScreenWidth

class DetailPhotoAdapter(
    list: List<String>?
) : BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_camping_brand_photo,list) {
    override fun convert(helper: BaseViewHolder?, item: String?) {
        val img = helper?.getView<ImageView>(R.id.img)
        GlideEngine.loadDefaultImage(mContext, img,item)
        val layoutParams: ViewGroup.LayoutParams? = img?.layoutParams
        // three square tiles per row
        layoutParams?.width = (getScreenWidth(mContext)- dp2px(18f))/3
        // Height copies the computed width, so the tile stays square. For example, on a 1080 px
        // screen where dp2px(18f) is 54 px, each side is (1080 - 54) / 3 = 342 px in integer math.
        layoutParams?.height = layoutParams?.width?:0
        img?.layoutParams = layoutParams
    }
}
