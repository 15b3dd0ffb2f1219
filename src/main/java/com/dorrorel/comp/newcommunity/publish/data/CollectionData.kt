/*
 * Carries a collection's id, title and uid as strings through a Parcel. writeToParcel and
 * createFromParcel both use the same id, title, uid order.
 */
package com.dorrorel.comp.newcommunity.publish.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class CollectionData(var id: String, var title: String, var uid: String) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(title)
            writeString(uid)
        }
    }

    class Creator : Parcelable.Creator<CollectionData> {
        override fun createFromParcel(`in`: Parcel): CollectionData {
            // The reads go into locals one at a time, so their sequence visibly matches
            // writeToParcel. Reordering them would shift values between fields.
            val id = `in`.readString()
            val title = `in`.readString()
            val uid = `in`.readString()
            return CollectionData(id, title, uid)
        }

        override fun newArray(size: Int): Array<CollectionData?> {
            return arrayOfNulls(size)
        }
    }
}
