/*
 * Holds the auto sign-in result that Gson fills through SerializedName names, and lets it pass
 * between components as a Parcelable. writeToParcel and the Parcel constructor must keep the same
 * order: four flagged Ints, reward, cards, newReward. The CREATOR companion rebuilds instances
 * from that layout.
 */
package com.dorrorel.comp.personal.tools.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.dorrorel.data.entity.DayItem

data class AutoSignEntity(
        @SerializedName("showTime") var showTime: Int? = 20,//签到显示时段
        @SerializedName("maxDay") var maxDay: Int? = 0,//日最大蓄电量
        @SerializedName("creditsAdd") var creditsAdd: Int? = 0,//签到可获得爱车币（蓄电量）数
        @SerializedName("signTime") var signTime: Int? = 0,//在自动签到有效时间范围内是否签到成功 1 成功
        @SerializedName("reward") var reward: String? = "",//奖励信息
        @SerializedName("cards") var cards: DayItem?,//改装卡
        @SerializedName("newReward") var newReward: String? = ""//奖励信息
) : Parcelable {
    // Each nullable Int is preceded by a presence flag (1 = value follows, 0 = null)
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) parcel.readInt() else null,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString(),
            parcel.readParcelable(AutoSignEntity::class.java.classLoader),
            parcel.readString()) {
    }

    /**
     * Example: showTime = 20 writes 1 then 20, while a null writes only 0. The reader checks the
     * flag before reading a value, so adding or reordering a field means changing both sides.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        showTime?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        maxDay?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        creditsAdd?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        signTime?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        parcel.writeString(reward)
        // cards is written as a Parcelable and read back with this class's class loader.
        parcel.writeParcelable(cards, flags)
        parcel.writeString(newReward)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AutoSignEntity> {

        override fun createFromParcel(parcel: Parcel): AutoSignEntity {
            return AutoSignEntity(parcel)
        }

        /**
         * Returns an array of nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<AutoSignEntity?> {
            return arrayOfNulls(size)
        }
    }
}
