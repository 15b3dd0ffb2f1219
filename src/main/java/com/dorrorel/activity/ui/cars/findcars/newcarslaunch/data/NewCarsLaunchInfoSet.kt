/*
 * Gson target for the "list" object, which splits launch entries into two nullable lists read from
 * separate keys.
 */
package com.dorrorel.activity.ui.cars.findcars.newcarslaunch.data

import com.google.gson.annotations.SerializedName

class NewCarsLaunchInfoSet {

    @SerializedName("unlistedList")
    var unlistedList: List<NewCarsLauncherInfo>? = null

    @SerializedName("listedList")
    var listedList: ArrayList<NewCarsLauncherInfo>? = null

}
