/*
 * Inflates the car series row and binds a UserInterestCarInfo to it: the image comes from
 * imageUrl, the name from seriesName, and a price label's text, rounded background, text color and
 * left icon depend on type. Type 2 gets one styling and every other type gets the other. Both
 * branches set all four label properties, so for a non-null item a recycled row keeps none of its
 * previous item's label state.
 */
package com.dorrorel.activity.ui.articles.userinterest.holder

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.articles.userinterest.entity.UserInterestCarInfo
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.core.utils.ShapeUtils

class UserInterestSelectHolder(var context: Context?, parent: ViewGroup?) : BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_user_interest_select_holder, parent, false)) {

    fun onBind(item: UserInterestCarInfo?) {
        var tv_name_car = itemView.findViewById<TextView>(R.id.tv_name)
        item?.let {
            itemView.findViewById<SimpleDraweeView>(R.id.sdv).setImageURI(it.imageUrl)
            tv_name_car.text = it.seriesName
            // Sets the label text once from type. The branch below writes the same text again
            // along with the styling.
            itemView.findViewById<TextView>(R.id.tv_ask_price).text = if (item.type == 2) "销售在线" else "询底价"
            if (item.type == 2) {
                itemView.findViewById<TextView>(R.id.tv_ask_price).text = "销售在线"
                itemView.findViewById<TextView>(R.id.tv_ask_price).background = ShapeUtils.getRoundRectDrawable(dp2px(6), Color.parseColor("#fef9f4"), true, 0)
                itemView.findViewById<TextView>(R.id.tv_ask_price).setTextColor(ThemeUtil.getColor(context, R.color.color_ff_ff8214))
                itemView.findViewById<TextView>(R.id.tv_ask_price).setCompoundDrawablesWithIntrinsicBounds(ThemeUtil.getItDrawable(context, R.drawable.ic_sale_on_video_orange), null, null, null)
            } else {
                itemView.findViewById<TextView>(R.id.tv_ask_price).text = "询底价"
                itemView.findViewById<TextView>(R.id.tv_ask_price).background = ShapeUtils.getRoundRectDrawable(dp2px(6), Color.parseColor("#f3f9fe"), true, 0)
                itemView.findViewById<TextView>(R.id.tv_ask_price).setTextColor(ThemeUtil.getColor(context, R.color.color_blue_normal))
                // Clearing all compound drawables removes any icon that a type-2 item left on this
                // reused view.
                itemView.findViewById<TextView>(R.id.tv_ask_price).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
        }
    }
}
