/*
 * Answers a hook with the last known position from LocationUtil as [longitude, latitude]. It
 * ignores the hook's input and returns [0.0, 0.0] while no location is available.
 */
package com.dorrorel.comp.geo.hooks

import com.amap.api.location.AMapLocation
import com.dorrorel.basic.hooks.IHook
import com.dorrorel.comp.geo.utils.LocationUtil

class BDLocationHook : IHook<DoubleArray, Any?> {

    override fun onHook(data: Any?): DoubleArray {
        val current: AMapLocation? = LocationUtil.get().currentLocation
        val result = DoubleArray(2)
        result[0] = 0.0
        result[1] = 0.0
        if (current != null) {
            result[0] = current.longitude
            result[1] = current.latitude
        }
        return result
    }
}
