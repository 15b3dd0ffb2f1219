/*
 * ViewHolder for one level option in a filter list. It shows the CarCondition's text and image and
 * highlights the row whose position matches the selected one.
 */
package com.dorrorel.activity.ui.cars.findcars.discount.holder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.R
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.data.entity.CarCondition
import kotlinx.android.synthetic.main.item_car_condition_level.view.*

class LevelFilterHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_car_condition_level, parent, false)) {

    // Selection is decided by comparing the two positions passed in, not by the data. The matching
    // row gets blue text and a selected image; the others get primary text and an unselected
    // image. Both states are set on every bind so recycled rows reset.
    fun onBindView(data: CarCondition, selectedPosition: Int, position: Int) {
        itemView.tv_name.text = data.value
        itemView.image_car_level.setImageResource(data.imageId)
        if (selectedPosition == position) {
            itemView.tv_name.setTextColor(ThemeUtil.getColor(itemView.context, R.attr.color_blue_normal, R.color.color_blue_normal))
            itemView.image_car_level.isSelected = true
        } else {
            itemView.tv_name.setTextColor(ThemeUtil.getColor(itemView.context, R.attr.color_text_primary, R.color.color_text_primary))
            itemView.image_car_level.isSelected = false
        }
    }


}
