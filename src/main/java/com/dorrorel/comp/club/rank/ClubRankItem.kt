/*
 * Holds one club ranking entry. Gson fills it from JSON using the SerializedName keys. The adapter
 * reads its row type through getItemType, and Android moves it between components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order.
 * mItemType has no SerializedName annotation and defaults to 100.
 */
package com.dorrorel.comp.club.rank

import android.os.Parcel
import android.os.Parcelable

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

data class ClubRankItem(
        var mItemType: Int = 100,
        @SerializedName("clubId") var clubId: Int = 0,
        @SerializedName("qname") var qname: String = "",
        @SerializedName("introduction") var introduction: String = "",
        @SerializedName("qimg") var qimg: String = "",
        @SerializedName("uid") var uid: Long = 0,
        @SerializedName("uname") var uname: String = "",
        @SerializedName("peopleNum") var peopleNum: Int = 0,
        @SerializedName("integral") var integral: Int = 0,
        @SerializedName("is_vip") var isVip: Int = 0,
        @SerializedName("mediaLevel") var mediaLevel: Int = 0,
        @SerializedName("is_official") var isOfficial: Int = 0,
        @SerializedName("portrait") var portrait: String = "",
        @SerializedName("is_join") var isJoin: Int = 0
) : MultiItemEntity, Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them. orEmpty turns a null string
     * into an empty one so the non-null String properties are satisfied.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString().orEmpty(),
            parcel.readString().orEmpty(),
            parcel.readString().orEmpty(),
            parcel.readLong(),
            parcel.readString().orEmpty(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString().orEmpty(),
            parcel.readInt()) {
    }

    override fun getItemType(): Int {
        // Items created with the default constructor arguments report type 100.
        return mItemType
    }

    /**
     * Any field added to the class must be written here and read in the Parcel constructor at the
     * same position. Otherwise every later value is read into the wrong property.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(mItemType)
            writeInt(clubId)
            writeString(qname)
            writeString(introduction)
            writeString(qimg)
            writeLong(uid)
            writeString(uname)
            writeInt(peopleNum)
            writeInt(integral)
            writeInt(isVip)
            writeInt(mediaLevel)
            writeInt(isOfficial)
            writeString(portrait)
            writeInt(isJoin)
        }
    }

    override fun describeContents(): Int {
        // Returning 0 declares that no special objects such as file descriptors are included.
        return 0
    }

    /**
     * Android looks up the static CREATOR to rebuild instances, which it does here through the
     * Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<ClubRankItem> {
        override fun createFromParcel(parcel: Parcel): ClubRankItem {
            return ClubRankItem(parcel)
        }

        override fun newArray(size: Int): Array<ClubRankItem?> {
            // Returns an array of the requested size, with every slot null until the caller fills
            // it.
            return arrayOfNulls(size)
        }
    }
}
