/*
 * Carries a user's status as six ints read from JSON, and parcels them by hand: writeToParcel
 * writes them, the Parcel constructor reads them back in the same order, and CREATOR links the
 * two.
 */
package com.dorrorel.data.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UserStatus(
        @SerializedName("uid") var uid: Int,             // 用户Id
        @SerializedName("type") var type: Int,           // 是否为vip用户
        @SerializedName("dealerType") var dealerType: Int,  // 用户类型
        @SerializedName("relationId") var relationId: Int,  // 绑定关系ID
        @SerializedName("dealerId") var dealerId: Int, // 经纪人ID
        @SerializedName("durationNum") var durationNum: Int // 会员到期时间差数
) : Parcelable {
    /**
     * The read order must match writeToParcel. All fields are Int, so swapping either side mixes
     * up values with no error.
     */
    constructor(source: Parcel) : this(
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(uid)
        dest.writeInt(type)
        dest.writeInt(dealerType)
        dest.writeInt(relationId)
        dest.writeInt(dealerId)
        dest.writeInt(durationNum)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserStatus> = object : Parcelable.Creator<UserStatus> {
            override fun createFromParcel(source: Parcel): UserStatus = UserStatus(source)
            override fun newArray(size: Int): Array<UserStatus?> = arrayOfNulls(size)
        }
    }
}
