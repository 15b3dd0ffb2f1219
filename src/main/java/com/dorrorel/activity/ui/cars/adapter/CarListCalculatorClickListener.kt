/*
 * Click handler that sends the tapped row's car to the car-list listener's calculator callback,
 * ignoring taps whose position lies outside the adapter's items.
 */
package com.dorrorel.activity.ui.cars.adapter

import android.view.View

import com.dorrorel.activity.ui.cars.fragment.CarSeriesCarsFragment
import com.dorrorel.data.entity.CarSeriesInfo
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter

private class CarListCalculatorClickListener internal constructor(private val holder: CarSeriesCarChannelAdapterNew.CarListHolder) : View.OnClickListener {

    override fun onClick(v: View) {
        val listener = holder.adapter.itemClickListener

        if (listener is CarSeriesCarsFragment.CarListListener) {
            val count = holder.adapter.count
            val index = holder.adapterPosition

            // adapterPosition is -1 while the holder has no position. For example, a count of 5
            // accepts indexes 0 to 4 and returns on -1 or 5.
            if (index < 0 || count <= index) {
                return
            }

            val data = holder.adapter.getItem(holder.adapterPosition) as CarSeriesInfo.InnerCar
            listener.onCalculatorClicked(holder.adapter as SmartRecyclerAdapter<*, *>, data)
        }
    }
}
