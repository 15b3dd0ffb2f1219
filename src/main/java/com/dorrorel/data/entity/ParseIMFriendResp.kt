package com.dorrorel.data.entity

import com.google.gson.annotations.SerializedName

/**
 * IM 好友邀请口令的解析结果, code 为 1 时可打开与该好友的会话
 */
data class ParseIMFriendResp(
    @SerializedName("code")
    var code: Int = 0,
    @SerializedName("imId")
    var imId: String? = "",
    @SerializedName("name")
    var name: String? = "",
    @SerializedName("icon")
    var icon: String? = ""
)
