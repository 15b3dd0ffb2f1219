/*
 * Binds each GoodItem into a two-column goods card. It sizes the cover from the screen width,
 * loads it with only the top corners rounded, and puts a badge before the title for preferred
 * goods. It shows the present price and a struck-through original price. A tap on a title span or
 * on the title view reports the row's layout position through one callback, which does nothing
 * until setOnClickListener supplies one.
 */
package com.dorrorel.activity.ui.mall.adapter

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.activity.util.CornerTransform
import com.dorrorel.activity.util.TextUtil
import com.dorrorel.activity.view.homepop.DensityUtils
import com.dorrorel.basic.ext.getScreenWidth
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.core.newframe.data.GoodItem
import com.dorrorel.holder.utils.dip2px
import com.dorrorel.lib.widgets.view.LinksClickableTextView

class MallGoodsAdapter
    : BaseQuickAdapter<GoodItem, BaseViewHolder>(R.layout.item_mall_goods_layout) {
    private var onClick: (Int) -> Unit = {}
    override fun convert(helper: BaseViewHolder?, item: GoodItem?) {
        // The width left after 41dp is halved for each card, and the height is three quarters of
        // that. For example, a 1080px screen at density 3 gives 1080 - 123 = 957, so width = 478
        // and height = 478*3/4 = 358.
        val pictureWidth = mContext.getScreenWidth() - DensityUtils.dp2px(41f)
        // Casting a null lookup to ImageView throws, so after this line helper is smart-cast to
        // non-null and the later calls drop the ?.
        val imageview = helper?.getView<View>(R.id.item_mallgood_img) as ImageView
        val lp = imageview.layoutParams as ViewGroup.LayoutParams
        lp.width=pictureWidth/2
        lp.height=lp.width*3/4
        imageview.layoutParams = lp
        val cornerTransform = CornerTransform(mContext, mContext.dip2px(10f).toFloat())
        //只是绘制左上角和右上角圆角
        cornerTransform.setNeedCorner(
                true, true, false, false)

        val options = RequestOptions()
                .placeholder(R.drawable.ic_place_holder)
                .transform(cornerTransform)
        Glide.with(mContext).load(item?.coverImage).apply(options).into(imageview)
        val pic = ArrayList<Int>()
        // Only isPreferredGoods == 1 adds the badge. Any other value, or a null item, leaves the
        // title plain.
        if (item?.isPreferredGoods == 1) {
            pic.add(R.mipmap.yxhw_small_icon)
        }

        helper.getView<LinksClickableTextView>(R.id.item_mallgood_name)
                .setTextOriginally(item?.title, pic, object : LinksClickableTextView.SpanClickListener {
                    override fun onClick(view: View?, spanIndex: Int, text: String?) {
                        onClick(helper.layoutPosition)
                    }
                })
        // This view click and the span click above call the same onClick. layoutPosition is read
        // at tap time, so it reflects the row's current place.
        setOnClick(helper.getView(R.id.item_mallgood_name), 800) {
            onClick(helper.layoutPosition)
        }
        helper.setText(R.id.item_mallgood_present_price, TextUtil.amountOf("￥${item?.presentPrice}"))
        helper.setText(R.id.item_original_present_price, "￥${item?.originalPrice}")
        val originalPrice = helper.getView<View>(R.id.item_original_present_price) as TextView
        // Assigning flags replaces all earlier paint flags with strike-through plus anti-aliasing.
        // It runs on every bind, so recycled rows stay struck through.
        originalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG

    }

     fun setOnClickListener(v: (Int) -> Unit) {
        onClick = v
    }
}
