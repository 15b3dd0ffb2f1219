/*
 * Holds one feed entry that Gson fills from JSON and Android passes between components as a
 * Parcelable. Writing puts the seventeen fields declared here into the parcel in a fixed order and
 * then hands the parcel to BaseFeedEntity. Reading goes through the secondary constructor in the
 * same order and then lets the base class read its part. Any new field must be written and read at
 * the same position in both paths.
 */
package com.dorrorel.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dorrorel.data.entity.BaseFeedEntity

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. The JSON key
 * isPlayNotice is mapped to the property playNotice.
 */
data class LiveEntity(
        @SerializedName("playTime")
        var playTime: String = "",
        @SerializedName("playTimeInt")
        var playTimeInt: Int = 0,
        @SerializedName("categoryName")
        var categoryName: String = "",
        @SerializedName("categoryId")
        var categoryId: String = "",
        @SerializedName("stream")
        var stream: String = "",
        @SerializedName("streamId")
        var streamId: String = "",
        @SerializedName("classify")
        var classify: Int = 0,
        @SerializedName("content")
        var content: String = "",
        @SerializedName("playback")
        var playback: String = "",
        @SerializedName("status")
        var status: Int = 0,
        @SerializedName("locking")
        var locking: Int = 0,
        @SerializedName("playing")
        var playing: Int = 0,
        @SerializedName("isPlayNotice")
        var playNotice: Int = 0,
        @SerializedName("startTime") var startTime: Int = 0,
        @SerializedName("shim") var shim: ArrayList<String>? = null,
        @SerializedName("width") var width: Int = 0,
        @SerializedName("height") var height: Int = 0
) : BaseFeedEntity(), Parcelable {
    // Reads own fields first, then the base entity's fields, mirroring writeToParcel
    constructor(source: Parcel) : this(
    source.readString()!!,
    source.readInt(),
    source.readString()!!,
    source.readString()!!,
    source.readString()!!,
    source.readString()!!,
    source.readInt(),
    source.readString()!!,
    source.readString()!!,
    source.readInt(),
    source.readInt(),
    source.readInt(),
    source.readInt(),
    source.readInt(),
    source.createStringArrayList(),
    source.readInt(),
    source.readInt()
) {
        // Runs only after all own fields are consumed, because writeToParcel writes the base
        // entity's data after them.
        super.readFromParcel(source)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(playTime)
            writeInt(playTimeInt)
            writeString(categoryName)
            writeString(categoryId)
            writeString(stream)
            writeString(streamId)
            writeInt(classify)
            writeString(content)
            writeString(playback)
            writeInt(status)
            writeInt(locking)
            writeInt(playing)
            writeInt(playNotice)
            writeInt(startTime)
            // A null shim is written as a null list, and createStringArrayList reads it back as
            // null.
            dest.writeStringList(shim)
            writeInt(width)
            writeInt(height)
        }
        // Must stay last to match the read order in the Parcel constructor.
        super.writeToParcel(dest, flags)
    }

    override fun equals(other: Any?): Boolean {
        // Replaces the data-class comparison of the constructor fields with BaseFeedEntity's
        // equality.
        return super.equals(other)
    }

    override fun describeContents(): Int {
        // Zero means the parcel carries no file descriptors.
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveEntity> = object : Parcelable.Creator<LiveEntity> {
            override fun createFromParcel(source: Parcel): LiveEntity = LiveEntity(source)
            override fun newArray(size: Int): Array<LiveEntity?> = arrayOfNulls(size)
        }
    }
}
