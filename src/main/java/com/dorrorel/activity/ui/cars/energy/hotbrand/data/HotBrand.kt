/*
 * Gson root object that holds the brand groups under the key list. The list stays null until it is
 * set.
 */
package com.dorrorel.activity.ui.cars.energy.hotbrand.data

import com.google.gson.annotations.SerializedName

class HotBrand {
    @SerializedName("list")
    var list: List<HotBrandSet>? = null
}
