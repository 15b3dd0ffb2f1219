/*
 * Parsed reply response with the comment id, an error code, the error message held in result, and
 * an IP place, adding these to MissionCompleteEntity.
 */
package com.dorrorel.comp.self.media.detail.data

import com.google.gson.annotations.SerializedName
import com.dorrorel.data.entity.MissionCompleteEntity

data class SelfMediaReplyResult(
    @SerializedName("commentId")
    var id: Long,
    @SerializedName("errorCode")
    var code: Int,
    @SerializedName("ip_place")
    var ip_place: String = "",
    @SerializedName("errorMsg")
    var result: String = ""
) : MissionCompleteEntity()
