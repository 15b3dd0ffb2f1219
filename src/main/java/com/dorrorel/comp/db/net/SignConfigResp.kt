package com.dorrorel.comp.db.net

import com.google.gson.annotations.SerializedName

/**
 * Sign-in entry settings of the start info.
 */
data class SignConfigResp(
        @field:SerializedName("isShow")
        var isShow: Int = 0,
        @field:SerializedName("showMsg")
        var showMsg: String = "",
        @field:SerializedName("tid")
        var tid: Long = 0
)
