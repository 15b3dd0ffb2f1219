/*
 * ViewHolder for one text option in a sort pop-up list; it highlights the option equal to the
 * current choice.
 */
package com.dorrorel.activity.ui.cars.findcars.discount.holder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.R
import com.dorrorel.comp.theme.ThemeUtil
import kotlinx.android.synthetic.main.item_findcars_discount_filter_pop.view.*

class SortFilterHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_findcars_discount_filter_pop, parent, false)) {

    // Matches by exact string equality with currentContent. The colour is set in both branches, so
    // a recycled row loses any old highlight.
    fun onBindView(data: String, currentContent: String) {
        itemView.tv_name.text = data
        if (data == currentContent) {
            itemView.tv_name.setTextColor(ThemeUtil.getColor(itemView.context, R.attr.color_blue_normal, R.color.color_blue_normal))
        } else {
            itemView.tv_name.setTextColor(ThemeUtil.getColor(itemView.context, R.attr.color_text_primary, R.color.color_text_primary))
        }
    }

}
