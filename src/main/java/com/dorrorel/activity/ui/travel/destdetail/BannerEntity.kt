/*
 * Banner item read from JSON by Gson and passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the five fields in the same order (type,
 * _id, title, imageUrl, desc), because a Parcel is read back strictly in sequence. CREATOR exposes
 * that constructor to the framework.
 */
package com.dorrorel.activity.ui.travel.destdetail

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class BannerEntity(@SerializedName("type")
                   var type: Int,
                   @SerializedName("_id")
                   var _id: Int,
                   @SerializedName("title")
                   var title: String?,
                   @SerializedName("imageUrl")
                   var imageUrl: List<String>?,
                   @SerializedName("desc")
                   var desc: List<String>?,
                   ) : Parcelable {
    /**
     * Null lists round-trip as null: writeStringList writes a marker for null and
     * createStringArrayList returns null when it reads that marker.
     */
    constructor(source: Parcel) : this(
            source.readInt(),
            source.readInt(),
            source.readString(),
            source.createStringArrayList(),
            source.createStringArrayList()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(type)
        writeInt(_id)
        writeString(title)
        writeStringList(imageUrl)
        writeStringList(desc)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BannerEntity> = object : Parcelable.Creator<BannerEntity> {
            override fun createFromParcel(source: Parcel): BannerEntity = BannerEntity(source)
            override fun newArray(size: Int): Array<BannerEntity?> = arrayOfNulls(size)
        }
    }
}
