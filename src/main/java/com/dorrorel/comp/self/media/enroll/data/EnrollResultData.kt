/*
 * Gson-mapped enrollment result with a numeric code, optional error details and a message.
 */
package com.dorrorel.comp.self.media.enroll.data

import com.google.gson.annotations.SerializedName

class EnrollResultData {
    @SerializedName(value = "errorCode")
    var errorCode: Int = 0

    /**
     * Stays null when the JSON has no errArr key.
     */
    @SerializedName(value = "errArr")
    var errArr: EnrollErrorInfo? = null

    @SerializedName(value = "errorMsg")
    var errorMsg: String = ""
}
