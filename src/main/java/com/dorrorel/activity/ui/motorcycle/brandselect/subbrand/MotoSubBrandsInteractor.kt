/*
 * Callbacks through which the sub-brand presenter passes load results to its view.
 */
package com.dorrorel.activity.ui.motorcycle.brandselect.subbrand

import com.dorrorel.data.entity.CarSubBrands

interface MotoSubBrandsInteractor {
    fun onCacheSuccess(data: CarSubBrands?)
    fun onRefreshSuccess(data: CarSubBrands?)
    fun onRefreshFailure(error: String?)
}
