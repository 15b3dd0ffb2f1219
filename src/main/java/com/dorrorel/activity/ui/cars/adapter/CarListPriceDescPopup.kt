/*
 * Function object that, when invoked, shows the car's price description in a bubble popup anchored
 * to the row's description icon.
 */
package com.dorrorel.activity.ui.cars.adapter

import android.content.Context

import com.lxj.xpopup.XPopup
import com.dorrorel.activity.view.CustomBubbleAttachPopup
import com.dorrorel.data.entity.CarSeriesInfo

private class CarListPriceDescPopup internal constructor(private val holder: CarSeriesCarChannelAdapterNew.CarListHolder, private val context: Context, private val data: CarSeriesInfo.InnerCar) : () -> Unit {

    override fun invoke() {
        // Touches pass through the popup, it has no shadow background, and it is destroyed on
        // dismiss, so each call builds a new one.
        XPopup.Builder(context)
                .isTouchThrough(true)
                .isDestroyOnDismiss(true)
                .atView(holder.mIvDescription)
                .hasShadowBg(false)
                .asCustom(CustomBubbleAttachPopup(context, data.priceDesc))
                .show()
    }
}
