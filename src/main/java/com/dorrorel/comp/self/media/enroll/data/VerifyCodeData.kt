/*
 * Gson result of a telephone verification request.
 */
package com.dorrorel.comp.self.media.enroll.data

import com.google.gson.annotations.SerializedName

class VerifyCodeData {
    @SerializedName("telephone")
    var telephone: String? = null

    @SerializedName("verifyMsg")
    var verifyMsg: String? = null

    /**
     * 1成功,其他失败
     */
    @SerializedName("verifyStatus")
    var verifyStatus: Int = 0

    /**
     * True only when verifyStatus is exactly 1, so the default 0 counts as failure.
     */
    fun success(): Boolean = 1 == this.verifyStatus
}
