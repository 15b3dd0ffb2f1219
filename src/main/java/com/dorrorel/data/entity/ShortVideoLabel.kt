/*
 * Holds a series id and name that Gson fills from JSON by the serialized names, and that Android
 * passes between components as a Parcelable. The Parcel constructor and writeToParcel must keep
 * the same order: the Long first, then the String.
 */
package com.dorrorel.data.entity

import com.google.gson.annotations.SerializedName

data class ShortVideoLabel(

        /**
         * 车系ID
         */
        @SerializedName(value = "serId")
        var seriesId: Long = 0,

        /**
         * 车系名称
         */
        @SerializedName(value = "serName")
        var seriesName: String = ""

) : android.os.Parcelable {
        /**
         * Reads fields in the order writeToParcel wrote them, and a null string comes back as an
         * empty name.
         */
        constructor(parcel: android.os.Parcel) : this(
                parcel.readLong(),
                parcel.readString() ?: "") {
        }

        override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
                parcel.writeLong(seriesId)
                parcel.writeString(seriesName)
        }

        override fun describeContents(): Int {
                return 0
        }

        /**
         * Lets Android rebuild instances from a Parcel through the Parcel constructor, and size
         * typed arrays for them.
         */
        companion object CREATOR : android.os.Parcelable.Creator<ShortVideoLabel> {
                override fun createFromParcel(parcel: android.os.Parcel): ShortVideoLabel {
                    return ShortVideoLabel(parcel);
                }

                override fun newArray(size: Int): Array<ShortVideoLabel?> {
                    return arrayOfNulls(size)
                }

        }


}
