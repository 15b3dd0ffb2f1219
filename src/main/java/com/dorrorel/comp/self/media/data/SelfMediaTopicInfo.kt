/*
 * Holds a topic's id, title, description and image, filled by Gson, plus an optional share object.
 * It is passed as a Parcel whose write order in writeToParcel matches the read order in CREATOR.
 */
package com.dorrorel.comp.self.media.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.dorrorel.data.entity.ShareInfo

/**
 * des is filled from the JSON key message rather than des, and shareInfo is nullable.
 */
data class SelfMediaTopicInfo(
        @SerializedName("thid") var thid: Int = 0,
        @SerializedName("title") var title: String = "",
        @SerializedName("message") var des: String = "",
        @SerializedName("image") var image: String = "",
        @SerializedName("shareInfo") var shareInfo: ShareInfo?)
    : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(thid)
        parcel.writeString(title)
        parcel.writeString(des)
        parcel.writeString(image)
        // writeParcelable stores the class name along with the object, or a null marker when
        // shareInfo is null. readParcelable uses that with this class's loader to rebuild the
        // object or to return null.
        parcel.writeParcelable(shareInfo, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SelfMediaTopicInfo> {
        override fun createFromParcel(parcel: Parcel): SelfMediaTopicInfo {
            return SelfMediaTopicInfo(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readParcelable(SelfMediaTopicInfo::class.java.classLoader))
        }

        override fun newArray(size: Int): Array<SelfMediaTopicInfo?> {
            return arrayOfNulls(size)
        }
    }
}
