/*
 * Builds a list row that only shows the divider layout and binds no data.
 */
package com.dorrorel.activity.ui.cars.findcars.discount.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R

/**
 * Inflates without attaching to parent, so parent only supplies layout params and the list adds
 * the view itself.
 */
class DiscountDividerHolder(var context: Context?, parent: ViewGroup?) :
    BaseViewHolder(
        LayoutInflater.from(context).inflate(
            R.layout.item_findcars_discount_divider,
            parent,
            false
        )
    ) {
}
