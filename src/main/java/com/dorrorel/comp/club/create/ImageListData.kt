package com.dorrorel.comp.club.create

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ImageListData : Parcelable {
    @SerializedName("list")
    var list: List<ImageData>? = null

    override fun describeContents() = 0

    // Only a presence marker is written; the list itself is not parcelled.
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageListData?> = object : Parcelable.Creator<ImageListData?> {
            // Zero gives null; any other marker gives a new instance. Its list is always null,
            // since no list data is parcelled.
            override fun createFromParcel(source: Parcel): ImageListData? = if (source.readInt() != 0) {
                ImageListData()
            } else {
                null
            }

            override fun newArray(size: Int): Array<ImageListData?> = arrayOfNulls(size)
        }
    }
}
