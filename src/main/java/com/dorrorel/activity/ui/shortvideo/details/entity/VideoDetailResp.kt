/*
 * Top-level Gson model of a video detail response, wrapping the DetailInfo record with its
 * ShareInfo and copywriter text; allowStatus defaults to true, so a response without that key is
 * read as allowed.
 */
package com.dorrorel.activity.ui.shortvideo.details.entity

import com.google.gson.annotations.SerializedName
import com.dorrorel.data.entity.ShareInfo

class VideoDetailResp(
    @SerializedName("allowStatus")
    var allowStatus: Boolean? = true,
    @SerializedName("copywriter")
    var copywriter: String? = "",
    @SerializedName("info")
    var info: DetailInfo? = null,
    @SerializedName("shareInfo")
    var shareInfo: ShareInfo? = null
) {
}
