/*
 * Gson model for the userSave reply: an error code and message.
 */
package com.dorrorel.activity.ui.user.wallet.setcrashpd.entity

import com.google.gson.annotations.SerializedName

data class UserSaveResp(
        @SerializedName("errorCode") var errorCode: Int,
        @SerializedName("errorMsg") var errorMsg: String
)
