/*
 * Gson model for a server reply that carries an error code and message.
 */
package com.dorrorel.activity.ui.user.wallet.setcrashpd.crashinfo.entity

import com.google.gson.annotations.SerializedName

data class SensitiveResp(
        @SerializedName("errorCode")var errorCode: Int,
        @SerializedName("errorMsg")var errorMsg : String
)
