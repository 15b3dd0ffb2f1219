/*
 * Holds the Gson-mapped reply with a user signature and customer details; every property has a
 * default, so a missing JSON key leaves an empty string or zero.
 */
package com.dorrorel.data.entity

import com.google.gson.annotations.SerializedName

data class IMUserSigResp(
    @SerializedName("userSig") var userSig: String = "", //UserSig
    @SerializedName("userId") var userId: String = "", //客户 ID
    @SerializedName("userType") var userType: Int = 0, //客户的 VIP 等级
    @SerializedName("userName") var userName: String = "", //客户的用户名
    @SerializedName("isAllSendOn") var isAllSendOn: Int = 0, //是否允许群发提问
    @SerializedName("isAddFByTel") var isAddFByTel: Int = 0 //是否通过绑定手机号自动添加好友

)
