/*
 * Callbacks through which the presenter hands brand data or an error message to the view.
 */
package com.dorrorel.activity.ui.motorcycle.brandselect.brand

import com.dorrorel.data.entity.CarBrands

interface MotoBrandSlideInteractor {

    fun onCacheSuccess(data: CarBrands)

    fun onRefreshSuccess(data: CarBrands)

    fun onRefreshFailure(msg: String?)
}
