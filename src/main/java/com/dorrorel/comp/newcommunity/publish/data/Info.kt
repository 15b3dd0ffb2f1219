/*
 * Carries a member's profile between components through a Parcel, using a hand-written
 * writeToParcel and CREATOR instead of generated code. The two must agree on the order and type of
 * every value, because a Parcel holds values by position only. The nested IpLocation is written
 * and read inline through its own writeToParcel and CREATOR, in the same stream.
 */
package com.dorrorel.comp.newcommunity.publish.data

import android.os.Parcel
import android.os.Parcelable

/**
 * The member details inside XcarMemberInfoBean. Counts shown as text stay strings; flags compared
 * with numbers are Ints.
 */
data class Info(
    var users_id: String = "",
    var userName: String = "",
    var avatar: String = "",
    var gender: Int = 0,
    var age: String = "",
    var birthday: String = "",
    var location: String = "",
    var sightml: String = "",
    var title: String? = null,
    var regTime: String? = null,
    var utype: Int = 0,
    var mediaLevel: Int = 0,
    var followStatus: Int = 0,
    var money: String? = null,
    var isblack: String = "",
    var isblacktow: String = "",
    var folowNum: String = "",
    var fansNum: String = "",
    var praiseNum: Int = 0,
    var threadTotal: String = "",
    var threadColTotal: String = "",
    var ipLocation: IpLocation = IpLocation("", ""),
    var member_url: String? = null,
    var userguideUrl: String? = null
) : Parcelable {

    /**
     * The order below is the format: 24 fields, read back by position in createFromParcel. Adding,
     * removing or moving a field needs the same change there, or every later value is read into
     * the wrong field or with the wrong type.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(users_id)
        parcel.writeString(userName)
        parcel.writeString(avatar)
        parcel.writeInt(gender)
        parcel.writeString(age)
        parcel.writeString(birthday)
        parcel.writeString(location)
        parcel.writeString(sightml)
        parcel.writeString(title)
        parcel.writeString(regTime)
        parcel.writeInt(utype)
        parcel.writeInt(mediaLevel)
        parcel.writeInt(followStatus)
        parcel.writeString(money)
        parcel.writeString(isblack)
        parcel.writeString(isblacktow)
        parcel.writeString(folowNum)
        parcel.writeString(fansNum)
        parcel.writeInt(praiseNum)
        parcel.writeString(threadTotal)
        parcel.writeString(threadColTotal)
        // Writes IpLocation's values inline with no class name in front, so the reader has to call
        // IpLocation.CREATOR directly at this same position.
        ipLocation.writeToParcel(parcel, flags)
        parcel.writeString(member_url)
        parcel.writeString(userguideUrl)
    }

    /**
     * 0 because no file descriptors or other special objects are written.
     */
    override fun describeContents(): Int = 0

    companion object {
        // Reads follow the write order above.
        @JvmField
        val CREATOR: Parcelable.Creator<Info> = object : Parcelable.Creator<Info> {
            // The five nullable fields (title, regTime, money, member_url, userguideUrl) keep a
            // null read. Every other String maps a null read to "", so the non-null property types
            // still hold.
            override fun createFromParcel(parcel: Parcel) = Info(
                parcel.readString() ?: "", parcel.readString() ?: "", parcel.readString() ?: "",
                parcel.readInt(), parcel.readString() ?: "", parcel.readString() ?: "",
                parcel.readString() ?: "", parcel.readString() ?: "", parcel.readString(),
                parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readInt(),
                parcel.readString(), parcel.readString() ?: "", parcel.readString() ?: "",
                parcel.readString() ?: "", parcel.readString() ?: "", parcel.readInt(),
                parcel.readString() ?: "", parcel.readString() ?: "",
                IpLocation.CREATOR.createFromParcel(parcel), parcel.readString(), parcel.readString()
            )

            override fun newArray(size: Int): Array<Info?> = arrayOfNulls(size)
        }
    }
}
