/*
 * Carries a cover image's url, width, height and qiniu_id, mapped to JSON keys by Gson, and passes
 * it between Android components as a Parcelable; the Parcel constructor must read fields in the
 * order writeToParcel writes them.
 */
package com.dorrorel.data.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CoverImage(
    @Expose
    @SerializedName("url")
    var url: String = "",
    @Expose
    @SerializedName("width")
    var width: Int = 0,
    @Expose
    @SerializedName("height")
    var height: Int = 0,
    @Expose
    @SerializedName("qiniu_id")
    var qiniu_id: String = ""
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<CoverImage> {
        override fun createFromParcel(parcel: Parcel): CoverImage {
            return CoverImage(parcel)
        }

        override fun newArray(size: Int): Array<CoverImage?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads url, width, height, qiniu_id in write order; a null string read back becomes "" via
     * orEmpty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString().orEmpty()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeString(qiniu_id)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

}
