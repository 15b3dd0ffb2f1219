/*
 * Inflates one brand row and binds a CarBrand's logo and name into it. It applies the
 * theme-resolved background and text colour each time a brand is bound.
 */
package com.dorrorel.activity.ui.cars.findcars.carselector.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.data.entity.CarBrand

class BrandSelectorHolder(var context: Context, parent: ViewGroup) : BaseViewHolder(LayoutInflater
        .from(context).inflate(R.layout.item_findcars_brand_selector, parent, false)) {

    /**
     * A null brand leaves the row untouched, so a recycled view keeps whatever it showed before.
     */
    fun onBindView(item: CarBrand?) {
        if (item != null) {
            itemView.findViewById<SimpleDraweeView>(R.id.sdv)
                .setImageURI(item.imageUrl)
            itemView.findViewById<TextView>(R.id.tv_name)
                .text = item.name

            //设置背景和文字的颜色
            itemView.setBackgroundResource(ThemeUtil.getResourcesId(context,
                R.attr.item_white_selector,
                R.drawable.item_white_selector))
            // The background and text colour are reset on each non-null bind, so a reused row
            // takes the values for the theme resolved at that moment.
            itemView.findViewById<TextView>(R.id.tv_name)
                .setTextColor(ThemeUtil.getColor(context,
                R.attr.color_text_primary,
                R.color.color_text_primary))
        }
    }
}
