/*
 * A topic made of an id and a title, both of which may be null. It is Parcelable by writing and
 * reading the two strings in a fixed order.
 */
package com.dorrorel.comp.newcommunity.publish.data

import android.os.Parcel
import android.os.Parcelable

/**
 * Description: 话题
 */
data class GambitData(
        var topicId: String?,
        var title: String?
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(topicId)
        parcel.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GambitData> = object : Parcelable.Creator<GambitData> {
            // The reads must follow the write order, topicId and then title, or the two values
            // would swap.
            override fun createFromParcel(source: Parcel): GambitData {
                return GambitData(
                        source.readString(),
                        source.readString()
                )
            }

            override fun newArray(size: Int): Array<GambitData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
