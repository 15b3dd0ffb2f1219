/*
 * Click handler that asks the car-list listener to add the tapped car to the comparison list or
 * remove it, then disables both add controls so further taps on them have no effect.
 */
package com.dorrorel.activity.ui.cars.adapter

import android.view.View

import com.dorrorel.activity.ui.cars.fragment.CarSeriesCarsFragment
import com.dorrorel.activity.util.AppUtil
import com.dorrorel.data.entity.CarSeriesInfo
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter

private class CarListAddContrastClickListener internal constructor(private val holder: CarSeriesCarChannelAdapterNew.CarListHolder) : View.OnClickListener {

    override fun onClick(v: View) {
        // This event is logged before the listener type check, so it is recorded even when no
        // car-list listener is attached.
        AppUtil.clickEvent("7jiaduibi", "车系")
        val listener = holder.adapter.itemClickListener

        if (listener is CarSeriesCarsFragment.CarListListener) {
            val data = holder.adapter.getItem(holder.adapterPosition) as CarSeriesInfo.InnerCar
            // The add flag is true only when the holder does not yet contain the car, so a tap on
            // an included car requests removal.
            listener.onAddContrastClicked(holder.adapter as SmartRecyclerAdapter<*, *>, data, !holder.contains(data), v)
            holder.mIbAddContrast.isEnabled = false
            holder.mIconAddContrast.isEnabled = false
        }
    }
}
