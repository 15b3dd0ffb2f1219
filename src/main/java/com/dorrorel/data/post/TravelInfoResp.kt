/*
 * Carries travel details parsed by Gson and lets them pass between Android components through a
 * Parcel. writeToParcel and the nested Creator must handle fields in the same order: startingTime,
 * playDays, everySpend, then the category count, then each CategoryEntity's own data.
 */
package com.dorrorel.data.post

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.dorrorel.data.entity.CategoryEntity

data class TravelInfoResp(
        @SerializedName("startingTime") var startingTime: Long = 0L,
        @SerializedName("playDays") var playDays: Int = 0,
        @SerializedName("everySpend") var everySpend: Int = 0,

        @SerializedName("categoryList") var categoryList: MutableList<CategoryEntity>
) : Parcelable {

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(startingTime)
        dest.writeInt(playDays)
        dest.writeInt(everySpend)
        // The size goes before the entities so createFromParcel knows how many to read; an empty
        // list writes only 0.
        dest.writeInt(categoryList.size)

        categoryList.forEach { it.writeToParcel(dest, 0) }
    }

    class Creator : Parcelable.Creator<TravelInfoResp> {
        override fun createFromParcel(source: Parcel): TravelInfoResp {
            val startingTime = source.readLong()
            val playDays = source.readInt()
            val everySpend = source.readInt()
            // The list is written as a count followed by each entity's own parcel data
            val size = source.readInt()
            val list = ArrayList<CategoryEntity>(size)
            repeat(size) {
                // Each entity reads its own fields from the current parcel position, so entities
                // come back in the order written.
                list.add(CategoryEntity.CREATOR.createFromParcel(source) as CategoryEntity)
            }
            return TravelInfoResp(startingTime, playDays, everySpend, list)
        }

        override fun newArray(size: Int): Array<TravelInfoResp?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TravelInfoResp> = Creator()
    }
}
