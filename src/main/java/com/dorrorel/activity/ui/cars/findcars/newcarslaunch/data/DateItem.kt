/*
 * Holds one month entry that Gson fills from the JSON keys named in the annotations, plus an
 * isSelect flag that starts false.
 */
package com.dorrorel.activity.ui.cars.findcars.newcarslaunch.data

import com.google.gson.annotations.SerializedName

class DateItem {

    @SerializedName("monthId")
    var monthId: Int = 0

    @SerializedName("yearKey")
    var year: String = ""

    @SerializedName("monthKey")
    var month: String = ""

    @SerializedName("currentMonth")
    var currentMonth: Int = 0

    var isSelect: Boolean = false

}
