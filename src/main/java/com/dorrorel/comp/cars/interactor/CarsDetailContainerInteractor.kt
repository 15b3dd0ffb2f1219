/*
 * View callbacks for the container screen, covering load start, result, failure and progress
 * display.
 */
package com.dorrorel.comp.cars.interactor

import com.dorrorel.data.entity.CarsDetailInfo

interface CarsDetailContainerInteractor<T> {
    fun onLoadStart()
    fun onSuccess(data: CarsDetailInfo)
    fun onFailure()
    fun showProgress()
    fun hideProgress()
}
