/*
 * Parcels a pair of count strings, writing threadNum then topicNum and reading them back in that
 * order.
 */
package com.dorrorel.comp.newcommunity.publish.data

import android.os.Parcel
import android.os.Parcelable

data class CollectNumBean(var threadNum: String, var topicNum: String) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(threadNum)
            writeString(topicNum)
        }
    }

    class Creator : Parcelable.Creator<CollectNumBean> {
        override fun createFromParcel(`in`: Parcel): CollectNumBean {
            // Kotlin evaluates arguments left to right, so the first read fills threadNum,
            // matching the write order.
            return CollectNumBean(`in`.readString(), `in`.readString())
        }

        override fun newArray(size: Int): Array<CollectNumBean?> {
            return arrayOfNulls(size)
        }
    }
}
