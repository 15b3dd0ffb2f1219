/*
 * Holds a reply outcome from JSON (commentId, errorCode and errorMsg, the last defaulting to
 * empty) on top of MissionCompleteEntity.
 */
package com.dorrorel.comp.live.comment.data

import com.google.gson.annotations.SerializedName
import com.dorrorel.data.entity.MissionCompleteEntity

data class LiveCommentReplyResult(
    @SerializedName("commentId") var id: Long,
    @SerializedName("errorCode") var code: Int,
    @SerializedName("errorMsg") var result: String = ""
) : MissionCompleteEntity()
