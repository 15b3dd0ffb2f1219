/*
 * Holds a phone verification result from JSON; success() holds only when verifyStatus is 1, so the
 * default 0 fails.
 */
package com.dorrorel.comp.club.create

import com.google.gson.annotations.SerializedName

class VerifyCodeData {
    @SerializedName("telephone") var telephone: String? = null
    @SerializedName("verifyMsg") var verifyMsg: String? = null
    @SerializedName("verifyStatus") var verifyStatus: Int = 0

    fun success(): Boolean = 1 == verifyStatus
}
