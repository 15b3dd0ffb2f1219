/*
 * Holds a praise call's count and id, with an optional error code and message.
 */
package com.dorrorel.data.entity

import com.google.gson.annotations.SerializedName

data class PraiseResult(
        @SerializedName("praiseCount")
        var praiseCount: Int = 0,

        @SerializedName("id")
        var id: Int = 0,

        @SerializedName("errorCode")
        var code: Int?,

        @SerializedName("errorMsg")
        var message: String = ""
) {
    /**
     * A missing errorCode, or a code of 1, means success; any other code fails.
     */
    fun isSuccess(): Boolean {
        return code == null || ((code != null) && (code!! == 1))
    }
}
