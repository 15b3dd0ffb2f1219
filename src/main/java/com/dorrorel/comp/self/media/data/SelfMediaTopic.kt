package com.dorrorel.comp.self.media.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SelfMediaTopic(
        @SerializedName("hasMore") var hasMore: Int = 0,
        @SerializedName("list") var list: MutableList<SelfMediaTopicItem>) : Parcelable {

    /**
     * Only hasMore == 1 means another page exists; 0, the default, or any other value ends paging.
     */
    fun isFinal(): Boolean {
        return hasMore != 1
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(hasMore)
        // The count goes before the items so the reader knows how many to read. Items are written
        // with their class header, since the @Parcelize creator of SelfMediaTopicItem is read back
        // through readParcelable.
        parcel.writeInt(list.size)
        list.forEach {
            parcel.writeParcelable(it, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SelfMediaTopic> {
        override fun createFromParcel(parcel: Parcel): SelfMediaTopic {
            return SelfMediaTopic(
                    parcel.readInt(),
                    mutableListOf<SelfMediaTopicItem>().apply {
                        val size = parcel.readInt()
                        // Runs size times; a count of zero reads no items.
                        for (index in size downTo 1) {
                            add(parcel.readParcelable(SelfMediaTopicItem::class.java.classLoader)!!)
                        }
                    })
        }

        override fun newArray(size: Int): Array<SelfMediaTopic?> {
            return arrayOfNulls(size)
        }
    }
}
