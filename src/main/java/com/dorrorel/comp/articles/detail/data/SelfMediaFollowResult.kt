/*
 * Holds a follow response. isSuccess is true when errorCode is missing or equals 1, so a code of 0
 * counts as failure.
 */
package com.dorrorel.comp.articles.detail.data

import com.google.gson.annotations.SerializedName

data class SelfMediaFollowResult(
    @SerializedName("followStatus")
    var followStatus: Int = 0,
    @SerializedName("errorCode")
    var code: Int?,
    @SerializedName("errorMsg")
    var message: String = ""
) {

    val isSuccess: Boolean get() = code == null || code == 1

}
