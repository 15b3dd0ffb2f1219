package com.dorrorel.activity.ui.xbb.data

import com.google.gson.annotations.SerializedName
import com.dorrorel.data.entity.MissionCompleteEntity

/**
 * <p> 回复提交结果
 */
data class XBBReplyResult(
        //小白说回复Id
        @SerializedName("commentId")
        var id: Long,
        // 错误码
        @SerializedName("errorCode")
        var code: Int,
        // 返回结果
        @SerializedName("errorMsg")
        var result: String = ""
) : MissionCompleteEntity()
