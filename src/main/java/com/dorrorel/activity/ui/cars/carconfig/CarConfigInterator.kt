/*
 * Callback interface through which a presenter hands refresh, filter, single-car and
 * selected-config results, or error messages, back to its view.
 */
package com.dorrorel.activity.ui.cars.carconfig

import com.dorrorel.data.entity.CompareResult

interface CarConfigInterator<T> {
    fun onRefreshSuccess(data: T)

    fun onRefreshFailure(errMsg: String)

    fun onToastFailure(errMsg: String)

    fun onFilterSuccess(data: T)

    fun onSelectSuccess(data: List<CompareResult.Config>)

    fun onSingleCarSuccess(data: T)

}
