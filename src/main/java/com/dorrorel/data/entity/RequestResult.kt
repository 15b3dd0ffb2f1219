/*
 * Holds the error code and message parsed from a raw JSON response.
 */
package com.dorrorel.data.entity

import com.google.gson.annotations.SerializedName

/**
 * 请求的结果，解析原始Json
 */

data class RequestResult(@SerializedName("errorCode") var code: Int?,
                         @SerializedName("errorMsg") var message: String = "") {

    /**
     * A missing code (null) or 1 counts as success; any other value, including 0, fails.
     */
    val isSuccess get() = code == null || code == 1

}
