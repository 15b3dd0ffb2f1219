/*
 * Holds one friend record that Gson fills from the uid, username, gender and favata keys. It is a
 * Parcelable so it can pass between Android components, and a single-type entry for a multi-item
 * adapter.
 */
package com.dorrorel.comp.newcommunity.publish.bean

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

data class FriendBean(
    @SerializedName("uid")
    var uid: Int,

    @SerializedName("username")
    var username: String,

    @SerializedName("gender")
    var gender: Int,

    @SerializedName("favata")
    var favata: String
) : Parcelable, MultiItemEntity {
    /**
     * Writes int, string, int, string in constructor order, and createFromParcel reads back in
     * that same order, so changing either side alone shifts every value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(uid)
        parcel.writeString(username)
        parcel.writeInt(gender)
        parcel.writeString(favata)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns 0 for every friend, so a multi-item adapter shows them all with one layout.
     */
    override fun getItemType(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FriendBean> {
        /**
         * Each !! throws if a string was written as null.
         */
        override fun createFromParcel(parcel: Parcel): FriendBean {
            return FriendBean(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FriendBean?> {
            return arrayOfNulls(size)
        }
    }
}
