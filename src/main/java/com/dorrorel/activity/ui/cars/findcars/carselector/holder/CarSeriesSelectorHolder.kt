/*
 * Binds a car series name into a row that reuses the car model selector's layout, without any
 * selection colouring.
 */
package com.dorrorel.activity.ui.cars.findcars.carselector.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.cars.findcars.carselector.data.CarSeriesInfo

/**
 * 车系选择。展示层。
 */
class CarSeriesSelectorHolder(var context: Context, parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_findcars_series_model_selector,  parent, false)) {

    /**
     * 绑定车系名称
     */
    fun onBindView(carSeries: CarSeriesInfo) {
        // A null name leaves the TextView showing no text.
        itemView.findViewById<TextView>(R.id.tv_name).text = carSeries.name
    }
}
