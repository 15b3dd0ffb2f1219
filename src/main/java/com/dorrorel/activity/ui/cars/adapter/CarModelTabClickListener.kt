/*
 * Tab click handler for a car model tab row that reads the tab info through a shared Ref, so it
 * sees whatever element is stored there when a click arrives.
 */
package com.dorrorel.activity.ui.cars.adapter

import com.ogaclejapan.smarttablayout.SmartTabLayout

import kotlin.jvm.internal.Ref

private class CarModelTabClickListener internal constructor(private val holder: CarSeriesCarChannelAdapterNew.CarModelTabHolder, private val dataTabInfo: Ref.ObjectRef<CarSeriesCarChannelAdapterNew.CarModelTabInfo?>) : SmartTabLayout.OnTabClickListener {

    override fun onTabClicked(position: Int) {
        // Re-clicking the selected tab does nothing. With no tab info, the switch still happens
        // and uses group index 0.
        if (dataTabInfo.element == null || position != dataTabInfo.element!!.selectPosition) {
            dataTabInfo.element?.apply {
                selectPosition = position
            }

            holder.adapter.switchTab(holder.adapterPosition, position, dataTabInfo.element?.groupIndex ?: 0)
        }
    }
}
