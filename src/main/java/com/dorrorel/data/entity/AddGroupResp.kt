/*
 * Gson result of a join-group call; errorCode defaults to 0 and errorMsg to empty.
 */
package com.dorrorel.data.entity

import com.google.gson.annotations.SerializedName

data class AddGroupResp (
    @SerializedName("errorCode")
    var errorCode: Int = 0,
    @SerializedName("errorMsg")
    var errorMsg: String = ""
)
