/*
 * Holds one golden-position entry filled from JSON through Gson names and passes it between
 * Android components as a Parcelable; the secondary constructor reads fields in the same order
 * that writeToParcel writes them.
 */
package com.dorrorel.comp.self.media.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SelfMediaGoldenPosition(
        @SerializedName("id")
        var id: Long = 1,
        @SerializedName("name")
        var name: String = "",
        @SerializedName("url")
        var url: String = "",
        @SerializedName("labelIcon")
        var labelIcon: String = "",
        @SerializedName("type")
        var type: Int = 1
) : Parcelable {
    /**
     * A null string read from the parcel becomes an empty string, so the restored object never has
     * null text.
     */
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(url)
        parcel.writeString(labelIcon)
        parcel.writeInt(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field Android looks up when
     * unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<SelfMediaGoldenPosition> {
        override fun createFromParcel(parcel: Parcel): SelfMediaGoldenPosition {
            return SelfMediaGoldenPosition(parcel)
        }

        override fun newArray(size: Int): Array<SelfMediaGoldenPosition?> {
            return arrayOfNulls(size)
        }
    }
}
