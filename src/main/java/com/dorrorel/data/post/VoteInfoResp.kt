/*
 * Holds vote settings and options that Gson reads from the JSON keys named in each annotation;
 * every number defaults to 0 and the option list to null.
 */
package com.dorrorel.data.post

import com.google.gson.annotations.SerializedName

data class VoteInfoResp(
    @SerializedName("multiple")
    var multiple: Int = 0,
    @SerializedName("maxchoices")
    var maxchoices: Int = 0,
    @SerializedName("visible")
    var visible: Int = 0,
    @SerializedName("expiration")
    var expiration: Int = 0,
    @SerializedName("optionList")
    var optionList: List<OptionListResp>? = null
)
