/*
 * Gson model for one wallet transaction row: title, time and amount arrive as strings, and type
 * and status as int codes. The JSON key statusContent fills statusCopy.
 */
package com.dorrorel.activity.ui.user.wallet.walletlist.entity

import com.google.gson.annotations.SerializedName

class WalletDetaiItem (
    @SerializedName("id") var id: Int = 0,
    @SerializedName("title") var title: String = "",//标题
    @SerializedName("dateTime") var dateTime: String = "",//时间
    @SerializedName("money") var money: String = "",//金额
    @SerializedName("mType")  var mType: Int = 0,//交易类型
    @SerializedName("statusType") var statusType: Int = 0,//交易状态
    @SerializedName("statusColor") var statusColor: Int = 0,//状态色值
    @SerializedName("statusContent") var statusCopy: String = "",//交易状态文案
)
