/*
 * A row for one basic-info entry in a slide list. It inflates its own layout, shows the year and
 * title, and highlights itself when it is the selected position. A click passes the row's adapter
 * position to the hosting context, but only when that context implements CarsSlideListener.
 */
package com.dorrorel.comp.cars.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.comp.cars.R
import com.dorrorel.comp.cars.activity.CarsSlideListener
import com.dorrorel.data.entity.CarsDetailInfo

class CarWholeBasicSlideViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.cars_item_car_whole_basic_slide, parent, false)) {

    init {
        // The position is read at click time, so it is the row's current adapter position.
        itemView.setOnClickListener {
            val context = itemView.context
            if (context is CarsSlideListener) {
                context.onBasicSlideClick(adapterPosition)
            }
        }
    }

    fun setData(currentPosition: Int, data: CarsDetailInfo.BasicInfo) {
        itemView.findViewById<TextView>(R.id.tv_basic_name).text = "${data.year}款 ${data.title}"
        // The row is highlighted only when currentPosition equals this row's position. For
        // example, with selected 2 the row at 2 shows the notice and blue text, and every other
        // row hides it and uses the primary colour.
        itemView.findViewById<View>(R.id.view_notice).visibility = if (currentPosition == adapterPosition) View.VISIBLE else View.GONE
        itemView.findViewById<TextView>(R.id.tv_basic_name).setTextColor(if (currentPosition == adapterPosition) ContextCompat.getColor(itemView.context, R.color.color_blue_normal) else ContextCompat.getColor(itemView.context, R.color.color_text_primary))

    }
}
