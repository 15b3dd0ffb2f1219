/*
 * Sends a brand, series, model and text picked in the car selector to two kinds of listeners. It
 * posts a SelectResult on the default EventBus and also sends a map to Flutter through
 * StreamsChannelPlugin. register and unregister check isRegistered first, so repeated calls change
 * nothing.
 */
package com.dorrorel.activity.ui.cars.findcars.carselector

import com.dorrorel.core.flutter.streams_channel.StreamsChannelPlugin

import java.util.HashMap

import org.greenrobot.eventbus.EventBus

class SelectResult(var brandId: Int, var seriesId: Int, var modelId: Int, var tips: String) {
    companion object {
        private var TAG = "SelectResult"
        fun register(obj: Any) {
            val bus = EventBus.getDefault()
            if (!bus.isRegistered(obj)) {
                bus.register(obj)
            }
        }

        fun unregister(obj: Any) {
            val bus = EventBus.getDefault()
            if (bus.isRegistered(obj)) {
                bus.unregister(obj)
            }
        }

        fun post(brandId: Int, seriesId: Int, modelId: Int, tips: String) {
            EventBus.getDefault().post(SelectResult(brandId, seriesId, modelId, tips))

            // Flutter receives a map with one key whose value holds the selection. modelId goes
            // out as carId and tips as carName, so those key names differ from the event's field
            // names.
            val map: HashMap<String, Any> = hashMapOf()

            val selection: HashMap<String, Any> = hashMapOf()
            selection["brandId"] = brandId
            selection["seriesId"] = seriesId
            selection["carId"] = modelId
            selection["carName"] = tips

            map["XCREventUpdateBrandInfo2Flutter"] = selection
            StreamsChannelPlugin.channel.sendMessage(
                StreamsChannelPlugin.pageIdentifier,
                map
            )


        }
    }
}
