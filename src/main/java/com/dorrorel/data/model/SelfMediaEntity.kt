/*
 * Holds one self-media feed item that Gson fills from JSON keys such as auditstate, and passes
 * between Android components as a Parcelable. writeToParcel writes this class's ten fields first
 * and then the BaseFeedEntity part. The Parcel constructor reads the ten fields back in the same
 * order and then calls readFromParcel, so the two lists must always change together.
 */
package com.dorrorel.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.ShareInfo

open class SelfMediaEntity(
        @SerializedName("mediaType") var mediaType: Int = 0,
        @SerializedName("putTime") var putTime: String = "",
        @SerializedName("putTimeInt") var putTimeInt: Int = 0,
        @SerializedName("durationNum") var durationNum: Int = 0,
        @SerializedName("lurk") var lurk: String = "",
        @SerializedName("shareInfo") var shareInfo: ShareInfo? = null,
        @SerializedName("xid") var xid: Long = 0,
        @SerializedName("isCollected") var isCollected: Int = 0,
        @SerializedName("is_report") var is_report: Int = 0,
        @SerializedName("auditstate") var auditState: Int = 0) : BaseFeedEntity(), Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(mediaType)
            writeString(putTime)
            writeInt(putTimeInt)
            writeInt(durationNum)
            writeString(lurk)
            // A null shareInfo is written as a null marker, and readParcelable returns null for
            // it.
            writeParcelable(shareInfo, 0)
            writeLong(xid)
            writeInt(isCollected)
            writeInt(is_report)
            writeInt(auditState)
        }
        // The base fields come after the subclass fields; moving this call would shift every read
        // in the Parcel constructor.
        super.writeToParcel(dest, flags)
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    /**
     * The !! calls expect a string in those slots, which holds because putTime and lurk are
     * non-null Strings when written.
     */
    constructor(source: Parcel) : this(
            source.readInt(),
            source.readString()!!,
            source.readInt(),
            source.readInt(),
            source.readString()!!,
            source.readParcelable<ShareInfo>(ShareInfo::class.java.classLoader),
            source.readLong(),
            source.readInt(),
            source.readInt(),
            source.readInt()
    ) {
        super.readFromParcel(source)
    }

    /**
     * Builds an item with every field at its default value and only the inherited itemType set.
     */
    constructor(type: Int) : this() {
        itemType = type
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelfMediaEntity> = object : Parcelable.Creator<SelfMediaEntity> {
            override fun createFromParcel(source: Parcel): SelfMediaEntity = SelfMediaEntity(source)
            override fun newArray(size: Int): Array<SelfMediaEntity?> = arrayOfNulls(size)
        }
    }
}
