/*
 * Shows one car model's name in a selector row. The name is blue when the model's id equals the
 * checked id and uses the primary text colour otherwise.
 */
package com.dorrorel.activity.ui.cars.findcars.carselector.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.R
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.data.entity.Car

/**
 * 车款选择。展示层。
 */
class CarModelSelectorHolder(var context: Context, parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_findcars_series_model_selector,  parent, false)) {

    /**
     * bindview
     * @param checkedId 选中的车款id，为空时按0处理
     * @param carSeries 选车对象
     */
    fun onBindView(carSeries: Car?, checkedId: Long?) {

        // A null car leaves the row unchanged, including its previous colour and text.
        carSeries?.let {
            val id = carSeries.id
            // A null checkedId is compared as 0, so with no selection only a car whose id is 0
            // turns blue; for example, id 5 with a null checkedId gets the primary colour.
            if (id == (checkedId ?: 0L)) {
                itemView.findViewById<TextView>(R.id.tv_name).setTextColor(ThemeUtil.getColor(context, R.attr.color_blue_normal, R.color.color_blue_normal))
            } else {
                itemView.findViewById<TextView>(R.id.tv_name).setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary))
            }
            itemView.findViewById<TextView>(R.id.tv_name).text = carSeries.name
        }
    }
}
