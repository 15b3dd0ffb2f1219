/*
 * Row holder for a date filter list: it inflates the filter item layout and, on bind, shows one
 * date label and highlights it when it matches the current selection.
 */
package com.dorrorel.activity.ui.cars.findcars.topselling.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.R
import com.dorrorel.comp.theme.ThemeUtil

class DateFilterHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_findcars_discount_filter_pop, parent, false)) {


    /**
     * The match is exact string equality, and only the matching row turns blue. Every other row
     * gets the primary text colour, which also resets a recycled row that was blue before.
     */
    fun onBindView(data: String, currentContent: String) {
        itemView.findViewById<TextView>(R.id.tv_name).apply {
            text = data
            if (data == currentContent){
                setTextColor(
                        ThemeUtil.getColor(
                                itemView.context,
                                R.attr.color_blue_normal,
                                R.color.color_blue_normal
                        )
                )
            }else{
                setTextColor(
                        ThemeUtil.getColor(
                                itemView.context,
                                R.attr.color_text_primary,
                                R.color.color_text_primary
                        )
                )
            }
        }
    }
}
