/*
 * Click handler that passes the tapped row's car and the clicked view to the car-list listener for
 * a price inquiry.
 */
package com.dorrorel.activity.ui.cars.adapter

import android.view.View

import com.dorrorel.activity.ui.cars.fragment.CarSeriesCarsFragment
import com.dorrorel.data.entity.CarSeriesInfo
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter

private class CarListAskPriceClickListener internal constructor(private val holder: CarSeriesCarChannelAdapterNew.CarListHolder) : View.OnClickListener {

    override fun onClick(v: View) {
        val listener = holder.adapter.itemClickListener

        if (listener is CarSeriesCarsFragment.CarListListener) {
            // The item is fetched at the holder's current adapter position and must be an
            // InnerCar, or the cast throws.
            val data = holder.adapter.getItem(holder.adapterPosition) as CarSeriesInfo.InnerCar
            listener.onAskPriceClicked(holder.adapter as SmartRecyclerAdapter<*, *>, data, v)
        }
    }
}
