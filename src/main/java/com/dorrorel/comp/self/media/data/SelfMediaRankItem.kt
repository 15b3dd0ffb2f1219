/*
 * Holds one ranking entry that Gson fills from the SerializedName keys and that a multi-type list
 * shows through getItemType. It travels between Android components as a Parcel. writeToParcel
 * writes the eleven fields in constructor order, and CREATOR reads them back by position in that
 * same order, so the two must change together.
 */
package com.dorrorel.comp.self.media.data

import android.os.Parcel
import android.os.Parcelable

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

/**
 * mItemType has no SerializedName key, so its default of 100 is the view type getItemType reports
 * unless code sets it; it is still carried through the Parcel.
 */
data class SelfMediaRankItem(
        var mItemType: Int = 100,
        @SerializedName("uid") var id: Int = 0,
        @SerializedName("rankChange") var rankChange: String = "",
        @SerializedName("rankNum") var rankNum: Int = 0,
        @SerializedName("state") var state: Int = 0,
        @SerializedName("authorName") var authorName: String = "",
        @SerializedName("authorPic") var authorPic: String = "",
        @SerializedName("authorLevel") var authorLevel: String = "",
        @SerializedName("authorType") var authorType: Int = 0,
        @SerializedName("totalScore") var totalScore: String = "",
        @SerializedName("followStatus") var followStatus: Int = 0) : MultiItemEntity, Parcelable {

    override fun getItemType(): Int {
        return mItemType
    }

    /**
     * Returns true only for followStatus 1 or 3; 0, 2 or any other value gives false.
     */
    fun isFollow(): Boolean {
        return followStatus == 1 || followStatus == 3
    }

    /**
     * This order of writes is the Parcel layout, and createFromParcel consumes values in the same
     * sequence. Inserting or moving one write without mirroring it shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(mItemType)
        parcel.writeInt(id)
        parcel.writeString(rankChange)
        parcel.writeInt(rankNum)
        parcel.writeInt(state)
        parcel.writeString(authorName)
        parcel.writeString(authorPic)
        parcel.writeString(authorLevel)
        parcel.writeInt(authorType)
        parcel.writeString(totalScore)
        parcel.writeInt(followStatus)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SelfMediaRankItem> {
        override fun createFromParcel(parcel: Parcel): SelfMediaRankItem {
            return SelfMediaRankItem(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt())
        }

        override fun newArray(size: Int): Array<SelfMediaRankItem?> {
            return arrayOfNulls(size)
        }
    }
}
