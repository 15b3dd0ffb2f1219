/*
 * Holds the result of a praise request read by Gson: the new count, an id and any error code and
 * message.
 */
package com.dorrorel.comp.self.media.detail.data

import com.google.gson.annotations.SerializedName

data class SelfMediaPraiseResult(
    @SerializedName("praiseCount") var praiseCount: Int = 0,
    @SerializedName("id") var id: Int = 0,
    @SerializedName("errorCode") var code: Int?,
    @SerializedName("errorMsg") var message: String = ""

) {
    val isSuccess: Boolean get() {
        // A missing code or the value 1 counts as success; any other code, such as 0, is a
        // failure.
        return code == null || code == 1

    }
}
