/*
 * Gson-mapped entry holding a title, icon and webLink, each starting as an empty string.
 */
package com.dorrorel.data.entity

import com.google.gson.annotations.SerializedName

data class CustomMsgItemResp(
    @SerializedName("title")
    var title: String = "",
    @SerializedName("icon")
    var icon: String = "",
    @SerializedName("webLink")
    var webLink: String = ""
)
