/*
 * Holds one page of a ranking: a hasMore flag, a list of time entries and a list of ranked media
 * items, parsed by Gson and passed through a Parcel. Each list is written as its size followed by
 * each element's own parcel data, and createFromParcel reads them back in that order.
 */
package com.dorrorel.comp.self.media.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SelfMediaRank(
        @SerializedName("hasMore") var hasMore: Int = 0,
        @SerializedName("time") var timeList: ArrayList<SelfMediaRankTimeItem>,
        @SerializedName("list") var mediaList: ArrayList<SelfMediaRankItem>
): Parcelable {

    companion object CREATOR : Parcelable.Creator<SelfMediaRank> {
        override fun createFromParcel(parcel: Parcel): SelfMediaRank {
            val self = parcel.readInt()
            val timeCount = parcel.readInt()
            // The count sizes the list and sets how many entries are read from the parcel; e.g.
            // count 3 reads three time entries in a row before listCount.
            val time = ArrayList<SelfMediaRankTimeItem>(timeCount)
            (0 until timeCount).mapTo(time) {
                SelfMediaRankTimeItem.CREATOR.createFromParcel(parcel)
            }
            val listCount = parcel.readInt()
            val list = ArrayList<SelfMediaRankItem>(listCount)
            (0 until listCount).mapTo(list) {
                SelfMediaRankItem.CREATOR.createFromParcel(parcel)
            }
            return SelfMediaRank(self, time, list)
        }

        override fun newArray(size: Int): Array<SelfMediaRank?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(hasMore)
            writeInt(timeList.size)
            // Elements are written inline with no null flag, so the lists come back non-null, and
            // empty when the size is 0.
            timeList.forEach {
                it.writeToParcel(this, 0)
            }
            writeInt(mediaList.size)
            mediaList.forEach {
                it.writeToParcel(this, 0)
            }
        }
    }
}
