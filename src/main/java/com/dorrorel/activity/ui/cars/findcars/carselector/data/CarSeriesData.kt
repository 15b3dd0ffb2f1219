/*
 * Gson target for the car-series response, mapping saleSubBrandList to sub-brand groups of series.
 */
package com.dorrorel.activity.ui.cars.findcars.carselector.data

import com.google.gson.annotations.SerializedName

/**
 * 选车接口返回的按子品牌分组的车系数据
 */
class CarSeriesData {
    @SerializedName("saleSubBrandList")
    var serieslist: List<CarSeriesSet>? = null
}
