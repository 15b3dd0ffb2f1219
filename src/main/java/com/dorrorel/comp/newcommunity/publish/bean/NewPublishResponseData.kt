/*
 * Gson model like NewPublishResponse, but with an Int errorCode and a nullable Int tid.
 */
package com.dorrorel.comp.newcommunity.publish.bean

import com.google.gson.annotations.SerializedName

data class NewPublishResponseData(

    @SerializedName("tid")
    var tid: Int?,

    @SerializedName("errorCode")
    var errorCode: Int,

    @SerializedName("errorMsg")
    var errorMsg: String
)
