/*
 * Gson maps a redirect response onto these fields; since every parameter has a default, Kotlin
 * adds a no-arg constructor, so absent keys keep those defaults.
 */
package com.dorrorel.data.entity

import com.google.gson.annotations.SerializedName

data class RedirectCustomResp(
    @SerializedName("redirect_url")
    var redirectUrl: String = "",

    @SerializedName("redirect_text")
    var redirectText: String = "",

    @SerializedName("redirect_button")
    var redirectButton: Int = 0,

    @SerializedName("key")
    var key: String = "",

    @SerializedName("openType")
    var openType: Int = 0
)
