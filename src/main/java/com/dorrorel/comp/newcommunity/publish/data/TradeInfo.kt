/*
 * Holds one money-change record as nullable strings plus an integer type, and turns it into an
 * Android Parcel so it can be passed between components. writeToParcel and
 * CREATOR.createFromParcel must handle the eleven fields in the same order, because a Parcel
 * stores no field names.
 */
package com.dorrorel.comp.newcommunity.publish.data

import android.os.Parcel
import android.os.Parcelable

data class TradeInfo(
        var id: String?,
        var wid: String?,
        var uid: String?,
        var record_sn: String?,
        var change_money: String?,
        var money: String?,
        var remark: String?,
        var status: String?,
        var create_time: String?,
        var update_time: String?,
        var type: Int
):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the ten strings in constructor order and type last, so adding or moving a field means
     * changing createFromParcel to match.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(wid)
        parcel.writeString(uid)
        parcel.writeString(record_sn)
        parcel.writeString(change_money)
        parcel.writeString(money)
        parcel.writeString(remark)
        parcel.writeString(status)
        parcel.writeString(create_time)
        parcel.writeString(update_time)
        parcel.writeInt(type)
    }

    companion object CREATOR : Parcelable.Creator<TradeInfo> {
        override fun createFromParcel(parcel: Parcel): TradeInfo {
            // Kotlin evaluates these arguments left to right, so each readString gets the field
            // written at the same position.
            return TradeInfo(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<TradeInfo?> {
            return arrayOfNulls(size)
        }
    }
}
