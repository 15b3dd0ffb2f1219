/*
 * Holds one page of hot-shot results that Gson decodes into a hasMore flag, a list of
 * SelfMediaHotShotItem and a list of FieldListItem. writeToParcel and CREATOR.createFromParcel
 * must follow the same order: hasMore, then the item count and each item, then the field count and
 * each field. isFinal reads hasMore to tell whether another page follows.
 */
package com.dorrorel.comp.self.media.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dorrorel.comp.self.media.hotshot.entity.FieldListItem

data class SelfMediaHotShot(
        @SerializedName("hasMore")
        var hasMore: Int = 0,
        @SerializedName("list")
        var list: List<SelfMediaHotShotItem>,
        @SerializedName("fieldList")
        var fieldList: List<FieldListItem>
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(hasMore)
            // The count goes before the items so the reader knows how many to read; an empty list
            // writes only 0.
            writeInt(list.size)
            list.forEach {
                // Items are written inline with no class name, so the reader must call the
                // matching CREATOR directly.
                it.writeToParcel(parcel, 0)
            }
            writeInt(fieldList.size)
            fieldList.forEach {
                it.writeToParcel(parcel, 0)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    fun isFinal(): Boolean {
        // Only 1 means more pages; 0, the default, or any other value counts as the last page.
        return hasMore != 1
    }

    companion object CREATOR : Parcelable.Creator<SelfMediaHotShot> {
        override fun createFromParcel(parcel: Parcel): SelfMediaHotShot {
            return parcel.run {
                val hasMore = readInt()
                val listSize = readInt()
                // Reads must mirror writeToParcel step by step; reading the lists in a different
                // order would misread every later value.
                var list = ArrayList<SelfMediaHotShotItem>(listSize)
                repeat(listSize) {
                    list.add(SelfMediaHotShotItem.CREATOR.createFromParcel(parcel))
                }
                val fieldListSize = readInt()
                var fieldList = ArrayList<FieldListItem>(fieldListSize)
                repeat(fieldListSize) {
                    fieldList.add(FieldListItem.CREATOR.createFromParcel(parcel))
                }
                SelfMediaHotShot(hasMore, list, fieldList)
            }
        }

        override fun newArray(size: Int): Array<SelfMediaHotShot?> {
            return arrayOfNulls(size)
        }
    }
}
