/*
 * Describes a draft entry with a count, an optional url and an optional list of UserContent. It
 * appears as one item type in a multi-type list adapter and is passed between components as a
 * Parcelable.
 */
package com.dorrorel.comp.newcommunity.publish.data

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity

data class DraftData(var count: Int, var url: String?, var list: List<UserContent>?) :
    Parcelable, MultiItemEntity {
    companion object CREATOR : Parcelable.Creator<DraftData> {
        override fun createFromParcel(parcel: Parcel): DraftData {
            // After count and url, an int flag decides the list: 0 restores null, and any other
            // value is followed by a count and that many UserContent records.
            return DraftData(
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    //非空
                    parcel.run {
                        val readInt = readInt()
                        val list = ArrayList<UserContent>(readInt)
                        // This uses the same inclusive loop with the first pass skipped, so a
                        // count of 2 reads exactly two items.
                        for (i in 0..readInt) {
                            if (i == 0) {
                                continue
                            }
                            list.add(UserContent.CREATOR.createFromParcel(parcel)!!)
                        }
                        list
                    }
                } else {
                    null
                }
            )
        }

        override fun newArray(size: Int): Array<DraftData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(count)
            writeString(url)
            // Writes 1, then the size, then the items, or only 0 when the list is null, which
            // matches the flag check in createFromParcel.
            if (list != null) {
                writeInt(1)
                writeInt(list!!.size)
                for (item in list!!) {
                    item.writeToParcel(dest, 0)
                }
            } else {
                writeInt(0)
            }
        }
    }

    /**
     * Every DraftData reports view type 2, which the adapter uses to pick its layout.
     */
    override fun getItemType(): Int {
        return 2
    }

}
