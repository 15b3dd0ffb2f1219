/*
 * Holds one page of weekly hot feed entries that Gson decodes into a hasMore flag and a list of
 * BaseFeedEntity. Each entry is written with writeParcelable, which stores its class name, so
 * reading uses readParcelable with a class loader. isFinal treats any hasMore value other than 1
 * as the last page.
 */
package com.dorrorel.comp.self.media.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dorrorel.data.entity.BaseFeedEntity

data class SelfMediaHotWeek(
        @SerializedName("hasMore")
        var hasMore: Int = 0,
        @SerializedName("list")
        var list: List<BaseFeedEntity>
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.let {
            it.writeInt(hasMore)
            it.writeInt(list.size)
            // Each entry receives the caller's flags unchanged.
            list.forEach { item ->
                it.writeParcelable(item, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SelfMediaHotWeek> {
        override fun createFromParcel(parcel: Parcel): SelfMediaHotWeek {
            parcel.let {
                var hasMore = it.readInt()
                val listSize = it.readInt()
                val list = ArrayList<BaseFeedEntity>(listSize)
                // The loader that loaded SelfMediaHotWeek must be able to find the concrete entry
                // class named in the parcel.
                repeat(listSize) { _ ->
                    list.add(it.readParcelable<BaseFeedEntity>(SelfMediaHotWeek::class.java.classLoader))
                }
                return SelfMediaHotWeek(hasMore, list)
            }
        }

        override fun newArray(size: Int): Array<SelfMediaHotWeek?> {
            return arrayOfNulls(size)
        }
    }

    fun isFinal(): Boolean {
        return hasMore != 1
    }

}
