/*
 * Parcels a message string and an error code, written as msg then errcode.
 */
package com.dorrorel.comp.newcommunity.publish.data

import android.os.Parcel
import android.os.Parcelable

data class CollectSubjectResBean(var msg: String, var errcode: Int) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(msg)
            writeInt(errcode)
        }
    }

    class Creator : Parcelable.Creator<CollectSubjectResBean> {
        override fun createFromParcel(`in`: Parcel): CollectSubjectResBean {
            // Reads follow write order: left-to-right argument evaluation takes the string before
            // the int, so swapping the writes would misread both fields.
            return CollectSubjectResBean(`in`.readString(), `in`.readInt())
        }

        override fun newArray(size: Int): Array<CollectSubjectResBean?> {
            return arrayOfNulls(size)
        }
    }


}
