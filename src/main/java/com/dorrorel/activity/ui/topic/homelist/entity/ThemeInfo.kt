/*
 * Holds a theme's id, title, message, image and optional share info, mapped by Gson from
 * same-named JSON keys; absent fields keep empty defaults.
 */
package com.dorrorel.activity.ui.topic.homelist.entity

import com.google.gson.annotations.SerializedName
import com.dorrorel.data.entity.ShareInfo

class ThemeInfo(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("title")
    var title: String = "",
    @SerializedName("message")
    var message: String = "",
    @SerializedName("image")
    var image: String = "",
    @SerializedName("shareInfo")
    var shareInfo: ShareInfo? = null
)
