/*
 * Holds the collection id returned by the create or edit request, and can travel in a Parcel as a
 * single long. writeToParcel and createFromParcel must keep writing and reading the same fields in
 * the same order.
 */
package com.dorrorel.comp.newcommunity.publish.collection

import android.os.Parcel
import android.os.Parcelable

data class CreateResponse(var collection_id: Long) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreateResponse> = object : Parcelable.Creator<CreateResponse> {
            override fun createFromParcel(parcel: Parcel): CreateResponse {
                return CreateResponse(parcel.readLong())
            }

            override fun newArray(size: Int): Array<CreateResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(collection_id)
    }

    override fun describeContents(): Int {
        return 0
    }

}
