/*
 * Extends the base feed entry with a hot-list rank, tag text, tag colour and special flag. It is
 * Parcelable by writing these four fields first and the base fields after them.
 */
package com.dorrorel.data.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 热榜中的一条帖子
 */
data class News(
        @SerializedName("rank")
        var rank: String? = "",          //名次
        @SerializedName("rankTitle")
        var rankTitle: String? = "",     //标签文字
        @SerializedName("color")
        var color: String? = "",         //标签颜色
        @SerializedName("special")
        var special: Int = 0             //type为2时 12是游记
) : BaseFeedEntity(), Parcelable {

    /**
     * Reads in the same order writeToParcel writes: the three strings, then the int, then the base
     * data.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt()
    ) {
        super.readFromParcel(source)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(rank)
        dest.writeString(rankTitle)
        dest.writeString(color)
        dest.writeInt(special)
        super.writeToParcel(dest, flags)
    }

    /**
     * Equality and hashing come from BaseFeedEntity, not from the four data-class fields.
     */
    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<News> = object : Parcelable.Creator<News> {
            override fun createFromParcel(source: Parcel): News = News(source)
            override fun newArray(size: Int): Array<News?> = arrayOfNulls(size)
        }
    }
}
