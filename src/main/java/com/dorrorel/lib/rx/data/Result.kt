/*
 * Gson-mapped response envelope: a status code, a payload read from "data" and a message read from
 * "msg".
 */
package com.dorrorel.lib.rx.data

import com.google.gson.annotations.SerializedName

class Result<T> {

    @SerializedName("status")
    var status: Int? = 0
    @SerializedName("data")
    var result: T? = null
    @SerializedName("msg")
    var message: String? = null

    /**
     * Success needs status to be exactly 1, so null, 0 and any other code all give false.
     */
    val isSuccessful: Boolean
        get() = status != null && status == 1

}
