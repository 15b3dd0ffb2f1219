/*
 * Gson response model whose errorCode is a nullable String, unlike the Int errorCode in
 * NewPublishResponseData; echoInfo defaults to null.
 */
package com.dorrorel.comp.newcommunity.publish.bean

import com.google.gson.annotations.SerializedName
import com.dorrorel.core.newframe.data.PublishEchoInfo

data class NewPublishResponse(
    @SerializedName("errorCode")
    var errorCode: String?,
    @SerializedName("errorMsg")
    var errorMsg: String,
    @SerializedName("tid")
    var tid: Int,
    @SerializedName("echoInfo")
    var echoInfo: PublishEchoInfo? = null
)
