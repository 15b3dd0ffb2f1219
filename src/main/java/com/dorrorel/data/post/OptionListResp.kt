/*
 * Maps a poll option's numeric id and text from JSON via Gson.
 */
package com.dorrorel.data.post

import com.google.gson.annotations.SerializedName

data class OptionListResp(
    @SerializedName("polloptionid") var polloptionid: Int = 0,
    @SerializedName("polloption") var polloption: String = ""
)
