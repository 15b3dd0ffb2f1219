package com.dorrorel.comp.club.create

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ImageListData : Parcelable {
    @SerializedName("list")
    var list: List<ImageData>? = null

    override fun describeContents() = 0

    // A presence marker is written, then the list.
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(1)
        writeTypedList(list)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageListData?> = object : Parcelable.Creator<ImageListData?> {
            // Zero gives null; any other marker gives a new instance with the parcelled list.
            override fun createFromParcel(source: Parcel): ImageListData? = if (source.readInt() != 0) {
                ImageListData().apply { list = source.createTypedArrayList(ImageData.CREATOR) }
            } else {
                null
            }

            override fun newArray(size: Int): Array<ImageListData?> = arrayOfNulls(size)
        }
    }
}
