/*
 * Parcelable label holding three nullable strings, written by writeToParcel and rebuilt by the
 * Parcel constructor through CREATOR.
 */
package com.dorrorel.comp.newcommunity.publish.data

import android.os.Parcel
import android.os.Parcelable

data class MyLabel(var labels_id: String?, var users_id: String?, var title: String?) : Parcelable {
    /**
     * Reads the strings in the order writeToParcel writes them, so reordering either side would
     * mix up labels_id, users_id and title.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(labels_id)
        parcel.writeString(users_id)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MyLabel> {
            override fun createFromParcel(parcel: Parcel): MyLabel {
                return MyLabel(parcel)
            }

            override fun newArray(size: Int): Array<MyLabel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
