/*
 * Gson model of a send-code reply: result text, status, time as a Long, and a message, each
 * defaulting to empty or zero.
 */
package com.dorrorel.data.entity

import com.google.gson.annotations.SerializedName

data class AskPriceSendCode(
    @SerializedName("result")
    var result: String = "",
    @SerializedName("status")
    var status: Int = 0,
    @SerializedName("time")
    var time: Long = 0,
    @SerializedName("msg")
    var msg: String = ""
)
