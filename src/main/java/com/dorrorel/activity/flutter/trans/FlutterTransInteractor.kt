/*
 * Callbacks through which the presenter hands car-contrast and motorcycle query results back.
 */
package com.dorrorel.activity.flutter.trans

import com.dorrorel.comp.db.data.CarContrast

interface FlutterTransInteractor {
    fun onContrastListLoaded(data : MutableList<CarContrast>?)

    fun onMotorPageLoaded(isExist: Boolean, count: Int)
}
