/*
 * Gson-mapped user signature and uid pair, both defaulting to empty strings.
 */
package com.dorrorel.data.entity

import com.google.gson.annotations.SerializedName

data class IMNewUserSigResp(
        @SerializedName("usersig")
        var usersig: String = "",
        @SerializedName("uid")
        var uid: String = ""
)
