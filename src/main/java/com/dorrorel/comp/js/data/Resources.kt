/*
 * Groups the resource paths that Gson parses from one JSON object. Each property takes the value
 * of the key in its SerializedName, so articlePath reads from "newsRes".
 */
package com.dorrorel.comp.js.data

import com.google.gson.annotations.SerializedName

/**
 * showPrivacyAgreement comes from the key "isShowDesc" and defaults to false when it is left out
 * of a Kotlin constructor call.
 */
data class Resources(
    @SerializedName("postRes")
    var postPath: ResourcePath?,
    @SerializedName("newsRes")
    var articlePath: ResourcePath?,
    @SerializedName("marketNewsRes")
    var marketPath: ResourcePath?,
    @SerializedName("yrNewsRes")
    var yrPath: ResourcePath?,
    @SerializedName("newPostRes")
    var newPostPath: ResourcePath?,
    @SerializedName("travelsRes")
    var travelPostPath: ResourcePath?,
    @SerializedName("isShowDesc")
    var showPrivacyAgreement: Boolean = false,
    @SerializedName("mediaNewRes")
    var mediaNewRes: ResourcePath?
)
