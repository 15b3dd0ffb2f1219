/*
 * Carries an image's name and URL, read from JSON keys by Gson and passed between Android
 * components as a Parcelable that writes and reads both strings in turn.
 */
package com.dorrorel.comp.club.create

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ImageData(
        @SerializedName("name") var name: String = "",
        @SerializedName("imageUrl") var imageUrl: String = ""
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
        writeString(imageUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageData> = object : Parcelable.Creator<ImageData> {
            // Reads in the order writeToParcel wrote, name then imageUrl; swapping either order
            // would swap the fields.
            override fun createFromParcel(source: Parcel): ImageData = ImageData(source.readString(), source.readString())
            override fun newArray(size: Int): Array<ImageData?> = arrayOfNulls(size)
        }
    }
}
