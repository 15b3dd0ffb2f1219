/*
 * Gson target for a dealer's info; carList stays null when the response lacks it.
 */
package com.dorrorel.activity.ui.motorcycle.dealer.dealerdetail.entity

import com.google.gson.annotations.SerializedName

data class MotoDealerInfoResp(
        @SerializedName("carList")
        var carList: List<MotoDealerCarsResp>? = null)
