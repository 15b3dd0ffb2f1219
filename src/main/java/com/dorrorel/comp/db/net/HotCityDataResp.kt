/*
 * Gson fills cities from the JSON "cities" array; when that key is absent, the empty default list
 * remains.
 */
package com.dorrorel.comp.db.net

import com.dorrorel.comp.db.data.HotCity
import com.dorrorel.data.entity.Entity
import com.google.gson.annotations.SerializedName

/**
 * The hot city list.
 */
class HotCityDataResp : Entity() {
    @SerializedName("cities")
    var cities: List<HotCity> = ArrayList()
}
