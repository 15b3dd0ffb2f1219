/*
 * Gson response model that maps the JSON "letters" array to a nullable list of letter groups.
 */
package com.dorrorel.activity.ui.motorcycle.brandselect.brand.entity

import com.google.gson.annotations.SerializedName
import com.dorrorel.data.entity.CarBrands

class MotoBrandResp {
    @SerializedName("letters")
    private val letters: List<CarBrands.Letter>? = null
}
