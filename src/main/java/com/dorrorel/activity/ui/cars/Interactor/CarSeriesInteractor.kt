/*
 * Callbacks for car series data: refresh and cache results come through the inherited Refresh and
 * Cache contracts, with favorite and contrast-list outcomes added here.
 */
package com.dorrorel.activity.ui.cars.Interactor

import com.dorrorel.comp.db.data.CarContrast
import com.dorrorel.core.internal.Cache
import com.dorrorel.core.internal.Refresh
import com.dorrorel.data.entity.CarSeriesInfo

interface CarSeriesInteractor : Refresh<CarSeriesInfo>, Cache<CarSeriesInfo> {

    /**
     * isAdd tells the receiver whether the favorite was added or removed.
     */
    fun addOrRemoveFavoriteSuccess(message: String, isAdd: Boolean)

    fun addOrRemoveFavoriteFailure(message: String)

    fun onContrastListLoaded(response: List<CarContrast>)
}
