/*
 * Gson model for DetailInfo.locationInfo; latitude and longitude arrive as strings rather than
 * numbers, so callers must parse them, and an absent key leaves them empty.
 */
package com.dorrorel.activity.ui.shortvideo.details.entity

import com.google.gson.annotations.SerializedName

class LocationInfo (
    @SerializedName("latitude")
    var latitude: String = "",
    @SerializedName("longitude")
    var longitude: String = "",
    @SerializedName("location")
    var location: String = "",
    @SerializedName("provinceId")
    var provinceId: Int = 0,
    @SerializedName("cityId")
    var cityId: Int = 0
){
}
