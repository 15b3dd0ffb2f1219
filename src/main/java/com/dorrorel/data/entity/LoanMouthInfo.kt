/*
 * Maps one repayment option from JSON; the key "paymonth" fills mouthPay, and every value defaults
 * to zero.
 */
package com.dorrorel.data.entity

import com.google.gson.annotations.SerializedName

data class LoanMouthInfo(
        @SerializedName("years") var years: Int = 0, //year
        @SerializedName("paymonth") var mouthPay: Int = 0, //mouthPay
        @SerializedName("totalInterest") var totalInterest: Int = 0 //total Interest
)
