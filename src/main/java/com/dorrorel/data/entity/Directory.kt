/*
 * Carries a directory id and title that Gson parses from JSON and that can be passed as a
 * Parcelable. The id is written before the title, and the reader reads them in that same order.
 */
package com.dorrorel.data.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Directory(@SerializedName("id")
                     var id: Int = 0,
                     @SerializedName("title")
                     var title: String = "") : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Directory> = object : Parcelable.Creator<Directory> {
            // A null title read back becomes "", which keeps the non-null property and its default
            // in agreement.
            override fun createFromParcel(source: Parcel): Directory = Directory(
                    source.readInt(),
                    source.readString() ?: ""
            )
            override fun newArray(size: Int): Array<Directory?> = arrayOfNulls(size)
        }
    }
}
