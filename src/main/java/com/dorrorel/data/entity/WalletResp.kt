/*
 * Holds a wallet and account response that Gson fills by the keys in each SerializedName
 * annotation, and lets it travel between Android components as a Parcelable. Most status values
 * arrive as integer flags, and the is-style helpers turn single flags into booleans by comparing
 * with 1. The phone number is kept in the private telephone field exactly as received and is only
 * read through getPhoneNumber, which may decrypt it. equals, hashCode and toString are written out
 * over all 19 properties. writeToParcel and CREATOR.createFromParcel must keep the same field
 * order, because a Parcel is read by position.
 */
package com.dorrorel.data.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.dorrorel.basic.utils.AESUtils
import com.dorrorel.basic.utils.PhoneUtil

/**
 * Every parameter has a default, so an instance can be built with no arguments. The order of these
 * parameters is also the order that createFromParcel passes values in.
 */
data class WalletResp  constructor(
        @SerializedName("money")
        var money: String = "0",   //余额
        @SerializedName("leastMoney")
        var leastMoney: Int = 0,   //最低提现额
        @SerializedName("bigMoney")
        var bigMoney: Int = 0,   //最大提现额
        @SerializedName("isBing")
        var isBing: Int = -1,     //支付宝是否绑定了 1是
        @SerializedName("isTie")
        var isTie: Int = -1,    //是否冻结 0正常 1冻结
        @SerializedName("isPhone")
        var isPhone: Int = -1,    //接收通知 0是 1否
        @SerializedName("trading")
        var trading: Int = -1,    //交易号是否可用 0是 1否
        @SerializedName("isHavPwd")
        var isHavPwd: Int = 0,   // 是否设置了支付密码 :1是 2否
        @SerializedName("bingName")
        var bingName: String = "",     //绑定人
        @SerializedName("telephone")
        private var telephone: String = "",    //手机号
        @SerializedName("withdrawalNum")
        var withdrawalNum: Int = 0,  //提现次数
        @SerializedName("pwdNum")
        var pwdNum: Int = 0,       //如果输错
        @SerializedName("aesKey")
        var aesKey: String? = null,
        //总资产
        @SerializedName("totalMoney")
        var totalMoney: String? = "0.00",
        //冻结资金
        @SerializedName("notMoney")
        var notMoney: String? = "0.00",
        //是否被冻结
        @SerializedName("isFrozen")
        var isFrozen: Int = 0,
        //绑定邮箱
        @SerializedName("email")
        var email: String? = null,
        @SerializedName("iDouNum")
        var iDouNum: Int = 0,

        @SerializedName("credits")
        var credits: Int = 0
) : Parcelable {
    fun isLeastMoney(): Boolean {
        return money.toDouble() <  leastMoney
    }

    fun isBindZhifubao(): Boolean {
        // Only the value 1 counts as bound, so the default -1 or any other value gives false.
        return isBing == 1
    }

    fun isSetPwd(): Boolean {
        // Only 1 gives true; 2 and the default 0 both give false.
        return isHavPwd == 1
    }

    fun isFrozen_2(): Boolean {
        // Reads the isFrozen Int property, and only 1 gives true.
        return isFrozen == 1
    }

    fun isTie_2(): Boolean {
        // Only 1 gives true; 0 and the default -1 give false.
        return isTie == 1
    }


    // A value that PhoneUtil.isNumeric accepts is returned as stored. Anything else is treated as
    // encrypted and passed to AESUtils for decryption, which gives null when it fails.
    fun getPhoneNumber(): String? {
        return if (PhoneUtil.isNumeric(telephone)) telephone
        else {
            AESUtils.decryptBase64AES2String(telephone)
        }
    }

    // Stores the number as given, with no encryption, so getPhoneNumber returns it unchanged
    // whenever PhoneUtil.isNumeric accepts it.
    fun setPhoneNumber(number: String) {
        telephone = number
    }

    // Compares telephone in its stored form, so two objects holding the same number, one plain and
    // one encrypted, are not equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WalletResp) return false

        if (money != other.money) return false
        if (leastMoney != other.leastMoney) return false
        if (bigMoney != other.bigMoney) return false
        if (isBing != other.isBing) return false
        if (isTie != other.isTie) return false
        if (isPhone != other.isPhone) return false
        if (trading != other.trading) return false
        if (isHavPwd != other.isHavPwd) return false
        if (bingName != other.bingName) return false
        if (telephone != other.telephone) return false
        if (withdrawalNum != other.withdrawalNum) return false
        if (pwdNum != other.pwdNum) return false
        if (aesKey != other.aesKey) return false
        if (totalMoney != other.totalMoney) return false
        if (notMoney != other.notMoney) return false
        if (isFrozen != other.isFrozen) return false
        if (email != other.email) return false
        if (iDouNum != other.iDouNum) return false
        if (credits != other.credits) return false

        return true
    }

    // Uses the same 19 fields as equals, combined with the multiplier 31; a null nullable field
    // adds 0, and Int fields are added as their own value.
    override fun hashCode(): Int {
        var result = money.hashCode()
        result = 31 * result + leastMoney
        result = 31 * result + bigMoney
        result = 31 * result + isBing
        result = 31 * result + isTie
        result = 31 * result + isPhone
        result = 31 * result + trading
        result = 31 * result + isHavPwd
        result = 31 * result + bingName.hashCode()
        result = 31 * result + telephone.hashCode()
        result = 31 * result + withdrawalNum
        result = 31 * result + pwdNum
        result = 31 * result + (aesKey?.hashCode() ?: 0)
        result = 31 * result + (totalMoney?.hashCode() ?: 0)
        result = 31 * result + (notMoney?.hashCode() ?: 0)
        result = 31 * result + isFrozen
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + iDouNum
        result = 31 * result + credits
        return result
    }

    // Prints telephone as stored, which may be the encrypted text rather than the number.
    override fun toString(): String {
        return "WalletResp(money=$money, leastMoney=$leastMoney, bigMoney=$bigMoney, isBing=$isBing, isTie=$isTie, isPhone=$isPhone, trading=$trading, isHavPwd=$isHavPwd, bingName=$bingName, telephone=$telephone, withdrawalNum=$withdrawalNum, pwdNum=$pwdNum, aesKey=$aesKey, totalMoney=$totalMoney, notMoney=$notMoney, isFrozen=$isFrozen, email=$email, iDouNum=$iDouNum, credits=$credits)"
    }

    // Values are written in constructor-parameter order, and createFromParcel reads them back in
    // that same order; flags is not used.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(money)
        parcel.writeInt(leastMoney)
        parcel.writeInt(bigMoney)
        parcel.writeInt(isBing)
        parcel.writeInt(isTie)
        parcel.writeInt(isPhone)
        parcel.writeInt(trading)
        parcel.writeInt(isHavPwd)
        parcel.writeString(bingName)
        parcel.writeString(telephone)
        parcel.writeInt(withdrawalNum)
        parcel.writeInt(pwdNum)
        parcel.writeString(aesKey)
        parcel.writeString(totalMoney)
        parcel.writeString(notMoney)
        parcel.writeInt(isFrozen)
        parcel.writeString(email)
        parcel.writeInt(iDouNum)
        parcel.writeInt(credits)
    }

    // Returns 0 because no file descriptors are written into the Parcel.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion object CREATOR gives WalletResp a static CREATOR field, which is where
    // Android looks for the Parcelable factory.
    companion object CREATOR : Parcelable.Creator<WalletResp> {
        override fun createFromParcel(parcel: Parcel): WalletResp {
            // Each read is matched to a constructor parameter by position: the first readString is
            // money, the next seven readInt calls run from leastMoney to isHavPwd, and the last
            // readInt is credits.
            return WalletResp(
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt())
        }

        override fun newArray(size: Int): Array<WalletResp?> {
            // Gives an array of the requested size filled with nulls, as Parcelable.Creator
            // expects.
            return arrayOfNulls(size)
        }
    }
}
