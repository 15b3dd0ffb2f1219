/*
 * Holds one recommended series that Gson fills from the keys pserid, pName and image. It is shown
 * as a multi-item entry of type 1 and can be passed through a Parcel, with writeToParcel and the
 * Parcel constructor reading and writing the same three fields in matching order.
 */
package com.dorrorel.activity.ui.articles.data

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

/**
 * @param pserid 车系id
 * @param pname 车系名称
 * @param image 车系封面图
 */
data class RecommendSeriesResponse(
    @SerializedName("pserid")
    var pserid: Int = 0,
    @SerializedName("pName")
    var pname: String? = null,
    @SerializedName("image")
    var image: String? = null
) : MultiItemEntity, Parcelable {
    override fun getItemType(): Int = TYPE_SERIES

    /**
     * Reads an int, then two strings, in the order writeToParcel writes them, so changing one
     * order without the other would swap pname and image.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString(),
        source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(pserid)
        writeString(pname)
        writeString(image)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecommendSeriesResponse> = object :
            Parcelable.Creator<RecommendSeriesResponse> {
            override fun createFromParcel(source: Parcel): RecommendSeriesResponse =
                RecommendSeriesResponse(source)

            override fun newArray(size: Int): Array<RecommendSeriesResponse?> = arrayOfNulls(size)
        }
    }
}

/**
 * This is file-private, so other files cannot refer to type 1 by this name.
 */
private const val TYPE_SERIES = 1
