/*
 * Pairs a down-payment mode and value with per-term repayment options; paymonthList has no
 * default, so callers must pass it.
 */
package com.dorrorel.data.entity

import com.google.gson.annotations.SerializedName

data class LoansInfo(
        @SerializedName("payment") var payment: Int = 0, //0首付金额1首付比例
        @SerializedName("ratio") var ratio: Int = 0, //首付比例或者首付金额
        @SerializedName("paymonthList") var paymonthList: ArrayList<LoanMouthInfo>?

)
