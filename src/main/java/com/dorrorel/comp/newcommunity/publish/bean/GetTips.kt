/*
 * Carries a title and description pair between Android components as a Parcelable.
 */
package com.dorrorel.comp.newcommunity.publish.bean

import android.os.Parcel
import android.os.Parcelable

data class GetTips(
    var title: String,
    var desc: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes title and then desc, and createFromParcel reads them in that same order. Its !! calls
     * throw if either string was written as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(desc)
    }

    companion object CREATOR : Parcelable.Creator<GetTips> {
        override fun createFromParcel(parcel: Parcel): GetTips {
            return GetTips(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<GetTips?> {
            return arrayOfNulls(size)
        }
    }
}
