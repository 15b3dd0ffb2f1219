/*
 * Bundles a nullable list of series images with a string on top of the shared feed fields for
 * transfer through Parcels. The list goes first, then the string, then the base fields, and the
 * Parcel constructor restores them in that order.
 */
package com.dorrorel.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dorrorel.data.entity.ArticleSeries
import com.dorrorel.data.entity.BaseFeedEntity

data class CarSeriesImagesEntity(
        @SerializedName("seriesImg")
        var seriesImg: ArrayList<ArticleSeries>?,
        @SerializedName("lurk")
        var lurk: String = ""
) : BaseFeedEntity(), Parcelable {
    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeTypedList(this.seriesImg)
        dest.writeString(this.lurk)
        super.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A list written as null comes back as null from createTypedArrayList, while a null string at
     * the second position makes !! throw.
     */
    constructor(source: Parcel) : this(
            source.createTypedArrayList(ArticleSeries.CREATOR),
            source.readString()!!
    ) {
        super.readFromParcel(source)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CarSeriesImagesEntity> = object : Parcelable.Creator<CarSeriesImagesEntity> {
            override fun createFromParcel(source: Parcel): CarSeriesImagesEntity = CarSeriesImagesEntity(source)
            override fun newArray(size: Int): Array<CarSeriesImagesEntity?> = arrayOfNulls(size)
        }
    }
}
