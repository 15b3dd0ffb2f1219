package com.dorrorel.data.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class VersionInfoResp(@SerializedName("updateTag") var updateTag: Int = 0,
                           @SerializedName("versionContent") var versionContent: String = "") : Parcelable {
    /**
     * Gson may store a null versionContent despite its non-null type, so writeToParcel can write a
     * null string. It is read back as an empty string.
     */
    constructor(source: Parcel) : this(
            source.readInt(),
            source.readString() ?: ""
    )

    /**
     * Only 1 means an update. The default 0 and any other value mean none.
     */
    fun isUpdate(): Boolean = updateTag == 1

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(updateTag)
        writeString(versionContent)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VersionInfoResp> = object : Parcelable.Creator<VersionInfoResp> {
            override fun createFromParcel(source: Parcel): VersionInfoResp = VersionInfoResp(source)
            override fun newArray(size: Int): Array<VersionInfoResp?> = arrayOfNulls(size)
        }
    }
}
