/*
 * Carries an error code, an optional message and a follow status, and copies them through a Parcel
 * in that order.
 */
package com.dorrorel.comp.newcommunity.publish.data

import android.os.Parcel
import android.os.Parcelable

data class FollowResult(var errorCode: Int, var errorMsg: String?, var followStatus: Int): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FollowResult> = object : Parcelable.Creator<FollowResult> {
            override fun createFromParcel(parcel: Parcel): FollowResult {
                // errorMsg is nullable, so it is read without !! and a null message round-trips as
                // null.
                return FollowResult(parcel.readInt(), parcel.readString(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<FollowResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Only statuses 1 and 3 count as following; 0, 2 and any other value return false.
     */
    fun isFollow(): Boolean {
        return followStatus == 1 || followStatus == 3
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(errorCode)
        parcel.writeString(errorMsg)
        parcel.writeInt(followStatus)
    }
}
