package com.dorrorel.activity.ui.user.wallet.passwordverify.entity

import com.google.gson.annotations.SerializedName

/**
 * 支付密码验证接口返回Bean
 */
data class PwdVerifyResp(@SerializedName("errorCode") var errorCode: Int,
                         @SerializedName("errorMsg") var errorMsg: String,
                         @SerializedName("copy") var copy: String,
                         @SerializedName("pwdNum") var pwdNum: Int)
