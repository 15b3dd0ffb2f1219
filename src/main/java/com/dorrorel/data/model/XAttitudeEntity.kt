/*
 * Models an attitude feed item: an issue number and the text of its two sides. Gson reads it from
 * JSON, and as a Parcelable it writes its own three fields before the BaseFeedEntity fields.
 */
package com.dorrorel.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.dorrorel.data.entity.BaseFeedEntity

data class XAttitudeEntity(
        @SerializedName("issue") var issue: Int = 0,
        @SerializedName("negativeSide") var negativeSide: String = "",
        @SerializedName("positiveSide") var positiveSide: String = "") : BaseFeedEntity(), Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(issue)
        writeString(negativeSide)
        writeString(positiveSide)
        // This is written last so that the Parcel constructor can read issue and both sides first
        // and then pass the rest of the Parcel to readFromParcel.
        super.writeToParcel(dest, flags)
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    constructor(source: Parcel) : this(
            source.readInt(),
            source.readString()!!,
            source.readString()!!
    ) {
        super.readFromParcel(source)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<XAttitudeEntity> = object : Parcelable.Creator<XAttitudeEntity> {
            override fun createFromParcel(source: Parcel): XAttitudeEntity = XAttitudeEntity(source)
            override fun newArray(size: Int): Array<XAttitudeEntity?> = arrayOfNulls(size)
        }
    }
}
