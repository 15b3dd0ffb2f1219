/*
 * Parcelable wrapper around one nullable money string, rebuilt from a Parcel through CREATOR.
 */
package com.dorrorel.comp.newcommunity.publish.data

import android.os.Parcel
import android.os.Parcelable

data class MyMoney(var money: String?) : Parcelable {
    /**
     * Reads back the single string that writeToParcel writes, and a null money comes back as null.
     */
    constructor(parcel: Parcel) : this(parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(money)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MyMoney> {
            override fun createFromParcel(parcel: Parcel): MyMoney {
                return MyMoney(parcel)
            }

            override fun newArray(size: Int): Array<MyMoney?> {
                return arrayOfNulls(size)
            }
        }
    }
}
