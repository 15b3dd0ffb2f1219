/*
 * Holds an error code and message plus two ids, defaulting to -100 and -1 until set.
 */
package com.dorrorel.comp.club.data

import com.google.gson.annotations.SerializedName

data class ClubResultData(
        @SerializedName("errorCode") var errorCode: Int = -100,
        @SerializedName("errorMsg") var errorMsg: String = "",
        @SerializedName("gid") var gid: Long = -1,
        @SerializedName("clubId") var clubId: Long = -1
)
