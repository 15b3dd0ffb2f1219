/*
 * Holds a motorcycle's displacement, cylinder count and cooling type as strings, which Gson maps
 * from JSON keys of the same names.
 */
package com.dorrorel.activity.ui.motorcycle.motoinfo.entity

import com.google.gson.annotations.SerializedName

data class ConfigParameResp(
    @SerializedName("displacement")
    var displacement: String = "",
    @SerializedName("cylinderNo")
    var cylinderNo: String = "",//气缸数
    @SerializedName("coolingType")
    var coolingType: String = ""//冷却方式
)
