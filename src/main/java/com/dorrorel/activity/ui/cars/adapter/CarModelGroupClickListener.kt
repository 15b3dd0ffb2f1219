/*
 * Click handler for a car model group header that flips the group's expanded flag, rotates the
 * triangle icon and calls toggleGroupClassA with the new state.
 */
package com.dorrorel.activity.ui.cars.adapter

import android.view.View

private class CarModelGroupClickListener internal constructor(private val holder: CarSeriesCarChannelAdapterNew.CarModelGroupHolder, private val data: CarSeriesCarChannelAdapterNew.CarModelGroup) : View.OnClickListener {

    override fun onClick(v: View) {
        if (data.isExpanded) {
            data.isExpanded = false
            // The triangle sits at 180 degrees when collapsed and at 0 when expanded.
            holder.mTriangle.rotation = 180f
            holder.adapter.toggleGroupClassA(holder.adapterPosition, data.index, false)
        } else {
            data.isExpanded = true
            holder.mTriangle.rotation = 0f
            holder.adapter.toggleGroupClassA(holder.adapterPosition, data.index, true)
        }
    }
}
