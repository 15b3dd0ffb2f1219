/*
 * Callbacks passed to the presenter's filterCars: begin, then success with a car count, or failure
 * with a message.
 */
package com.dorrorel.activity.ui.cars.carconfig.configfilter

interface CarConfigFilterInterator{
    /****
     * 开始筛选
     */
    fun onFilterBegin()

    /**
     * 筛选成功
     */
    fun onFilterSuccess(carCount: Int)

    /**
     * 筛选失败
     */
    fun onFilterFail(errMsg: String)
}
