package com.dorrorel.activity.ui.cars.findcars.carselector.data

import com.google.gson.annotations.SerializedName

/**
 * 车款选择对象
 */
class CarModelData {
    /**
     * 按子车系分组的车款列表
     */
    @SerializedName("subSeriesList")
    var subSeriesList: List<CarModelSet>? = null
}
