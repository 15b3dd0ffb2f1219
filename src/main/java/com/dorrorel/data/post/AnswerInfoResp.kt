package com.dorrorel.data.post

import com.google.gson.annotations.SerializedName

/**
 *
 * 问答帖子信息响应数据
 * @property pbType 问答悬赏状态类型
 * @property pbName 问答悬赏状态名称
 * @property bounty 悬赏数
 */
data class AnswerInfoResp (
    @SerializedName("pbType")
    var pbType:Int = 0,
    @SerializedName("pbName")
    var pbName:String = "",
    @SerializedName("bounty")
    var bounty:Int = 0
)
