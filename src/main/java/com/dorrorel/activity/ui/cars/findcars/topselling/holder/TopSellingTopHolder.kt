/*
 * Binds one of the top three ranked cars into a highlighted card. Image, name, price and rank
 * number are set first. Then a circular rounding with a 3dp border and 3dp padding is built. The
 * card background, border colour and rank text colour are chosen by rank, and the rounding is
 * finally applied to the image hierarchy with centre-inside scaling.
 */
package com.dorrorel.activity.ui.cars.findcars.topselling.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.cars.findcars.topselling.data.TopSellingInfo
import com.dorrorel.basic.ext.dp2px

class TopSellingTopHolder(var context: Context?,parent: ViewGroup?) : BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_findcars_topselling_top_three,parent,false)) {

    /**
     * Only these three order values get rank colours below.
     */
    val TOP1 = 1
    val TOP2 = 2
    val TOP3 = 3

    fun onBind(item: TopSellingInfo?){
        item?.let {
            itemView.findViewById<SimpleDraweeView>(R.id.sdv).setImageURI(it.imgUrl)
            itemView.findViewById<TextView>(R.id.name).text = it.pName
            itemView.findViewById<TextView>(R.id.price).text = it.price
            itemView.findViewById<TextView>(R.id.order).text = item.order.toString()
            //创建圆角参数
            var params = RoundingParams()
            // A fresh RoundingParams is built on every bind, so a border colour from an earlier
            // rank never carries over. The image is clipped to a circle.
            params.roundAsCircle = true
            // dp2px turns 3dp into pixels, so the border keeps the same physical width on every
            // screen density.
            params.setBorderWidth(3.dp2px().toFloat())//圆点边宽度
            params.padding = 3.dp2px().toFloat()
            // An order other than 1 to 3 matches no branch. The card background and rank text
            // colour then keep whatever a reused view had, and the border keeps the RoundingParams
            // default.
            when(it.order){
                TOP1-> {
                    // Colours are read through the nullable context, so a null context sets none
                    // of them. Border and rank text use the same colour resource.
                    context?.resources?.getColor(R.color.color_bg_top_one)?.let {
                        itemView.findViewById<RelativeLayout>(R.id.rl_root).setBackgroundColor(it)
                    }
                    context?.resources?.getColor(R.color.color_circle_top_one)?.let { params.borderColor = it }
                    context?.resources?.getColor(R.color.color_circle_top_one)?.let {
                        itemView.findViewById<TextView>(R.id.order).setTextColor(
                             it
                        )
                    }
                }
                TOP2-> {
                    context?.resources?.getColor(R.color.color_bg_top_two)?.let {
                        itemView.findViewById<RelativeLayout>(R.id.rl_root).setBackgroundColor(it)  //全背景颜色
                    }
                    context?.resources?.getColor(R.color.color_circle_top_two)?.let { params.borderColor = it  } //圆点边的颜色
                    context?.resources?.getColor(R.color.color_circle_top_two)?.let {
                        itemView.findViewById<TextView>(R.id.order).setTextColor(
                            it
                        )
                    }
                }
                TOP3-> {
                    context?.resources?.getColor(R.color.color_bg_top_three)?.let {
                        itemView.findViewById<RelativeLayout>(R.id.rl_root).setBackgroundColor(it)
                    }
                    context?.resources?.getColor(R.color.color_circle_top_three)?.let {params.borderColor = it }
                    context?.resources?.getColor(R.color.color_circle_top_three)?.let {
                        itemView.findViewById<TextView>(R.id.order).setTextColor(
                             it
                        )
                    }
                }
            }
            val iconView = itemView.findViewById<SimpleDraweeView>(R.id.sdv)
            val iconHolder: GenericDraweeHierarchy = iconView.hierarchy
            // The view's own hierarchy object is changed in place, so the rounding takes effect on
            // the image already requested above.
            iconHolder.roundingParams = params
            // CENTER_INSIDE shrinks the image to fit inside the circle without cropping it.
            iconHolder.actualImageScaleType = ScalingUtils.ScaleType.CENTER_INSIDE
            itemView.findViewById<SimpleDraweeView>(R.id.sdv).hierarchy = iconHolder
        }
    }
}
