/*
 * Holds one wallet transaction record that Gson fills from JSON, with each property bound to its
 * JSON key by @SerializedName. Callers can also build a full record with the ten-argument
 * constructor. The no-argument constructor gives every string an empty value, and id and mType
 * start at 0.
 */
package com.dorrorel.activity.ui.user.wallet.walletdetail.entity

import com.google.gson.annotations.SerializedName

class WalletDetail {
    @SerializedName("id")
    var id: Int = 0
    @SerializedName("money")
    var money: String = ""
    @SerializedName("mType")
    var mType: Int = 0
    @SerializedName("dateTime")
    var dateTime: String = ""
    @SerializedName("waterNo")
    var waterNo: String = ""
    @SerializedName("alipayNo")
    var alipayNo: String = ""
    @SerializedName("note")
    var note: String = ""
    @SerializedName("statusCopy")
    var statusCopy: String = ""
    @SerializedName("tax")
    var tax: String = ""
    /**
     * The JSON key withdraw_after_tax differs from the property name, so only this annotation
     * binds the two.
     */
    @SerializedName("withdraw_after_tax")
    var afterTax: String = "" //税后金额

    constructor(id: Int, money: String, mType: Int, dateTime: String, waterNo: String, alipayNo: String, note: String, statusCopy: String, tax: String, afterTax: String) {
        this.id = id
        this.money = money
        this.mType = mType
        this.dateTime = dateTime
        this.waterNo = waterNo
        this.alipayNo = alipayNo
        this.note = note
        this.statusCopy = statusCopy
        this.tax = tax
        this.afterTax = afterTax
    }

    /**
     * Gson can create instances through this no-argument constructor, so any key missing from the
     * JSON keeps these empty defaults.
     */
    constructor() {
        money = ""
        dateTime = ""
        waterNo = ""
        alipayNo = ""
        note = ""
        statusCopy = ""
        tax = ""
        afterTax = ""
    }

}
