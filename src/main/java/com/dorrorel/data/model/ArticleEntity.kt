/*
 * Maps an article's timing fields and a string from JSON onto the shared feed fields and
 * round-trips them through Parcels. Its four fields are written as string, int, int, string, and
 * the base fields follow. The Parcel constructor must read them in exactly that order or every
 * later value shifts.
 */
package com.dorrorel.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dorrorel.data.entity.BaseFeedEntity

data class ArticleEntity(
        @SerializedName("putTime")
        var putTime: String = "",
        @SerializedName("putTimeInt")
        var putTimeInt: Int = 0,
        @SerializedName("residualTime")
        var residualTime: Int = 0,
        @SerializedName("lurk")
        var lurk: String = ""
) : BaseFeedEntity(), Parcelable {
    /**
     * Replaces the equality a data class would generate from these four properties, so comparison
     * depends only on the base class.
     */
    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.putTime)
        dest.writeInt(this.putTimeInt)
        dest.writeInt(this.residualTime)
        dest.writeString(this.lurk)
        super.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(source: Parcel) : this(
            source.readString()!!,
            source.readInt(),
            source.readInt(),
            source.readString()!!
    ) {
        super.readFromParcel(source)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ArticleEntity> = object : Parcelable.Creator<ArticleEntity> {
            override fun createFromParcel(source: Parcel): ArticleEntity = ArticleEntity(source)
            override fun newArray(size: Int): Array<ArticleEntity?> = arrayOfNulls(size)
        }
    }
}
