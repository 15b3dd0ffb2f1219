/*
 * Typed, titled, linked group of News items, read by Gson and parceled between Android components,
 * with each News item parceled through News.CREATOR.
 */
package com.dorrorel.data.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class HotNews(
        @SerializedName("type")
        var type: Int = 0,
        @SerializedName("title")
        var title: String? = "",
        @SerializedName("link")
        var link: String? = "",
        @SerializedName("list")
        var list: List<News>? = null) : Parcelable {

    /**
     * Read order must match writeToParcel: type, title, link, then the typed News list; null title
     * or link values stay null.
     */
    constructor(source: Parcel) : this(
            source.readInt(),
            source.readString(),
            source.readString(),
            source.createTypedArrayList(News.CREATOR))

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(type)
        writeString(title)
        writeString(link)
        // A null list is written as a null marker, so createTypedArrayList returns null again on
        // the reading side.
        writeTypedList(list)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotNews> = object : Parcelable.Creator<HotNews> {
            override fun createFromParcel(source: Parcel): HotNews = HotNews(source)
            override fun newArray(size: Int): Array<HotNews?> = arrayOfNulls(size)
        }
    }
}
