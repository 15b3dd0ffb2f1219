/*
 * Search result entry for a self-media article or video that adds a time and a certification type
 * to BaseFeedEntity and travels as a Parcelable. Its own two fields go into the parcel before the
 * base fields, and getItemType picks the list layout.
 */
package com.dorrorel.data.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 搜索-自媒体: 自媒体文章(type 17)或视频(type 19)
 */
data class SearchSelfMediaEntity(
        @SerializedName("putTime")
        var putTime: String? = "",
        @SerializedName("mediaType")
        var mediaType: Int = 0      //自媒体认证类型
) : BaseFeedEntity(), Parcelable {

    constructor(source: Parcel) : this(
            source.readString(),
            source.readInt()
    ) {
        // Base fields are read after putTime and mediaType, the same order writeToParcel writes
        // them in.
        super.readFromParcel(source)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(putTime)
        dest.writeInt(mediaType)
        super.writeToParcel(dest, flags)
    }

    /**
     * 1 视频, 3 三图文章, 2 其他文章(单图)
     */
    override fun getItemType(): Int {
        // Video is checked first, so type 19 with three images still gives 1; a null image list
        // counts as 0, so type 17 with two images gives 2.
        return when {
            type == 19 -> 1
            (imageUrlList?.size ?: 0) >= 3 -> 3
            else -> 2
        }
    }

    /**
     * Equality is left to BaseFeedEntity, so putTime and mediaType affect neither equals nor
     * hashCode.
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
        val CREATOR: Parcelable.Creator<SearchSelfMediaEntity> = object : Parcelable.Creator<SearchSelfMediaEntity> {
            override fun createFromParcel(source: Parcel): SearchSelfMediaEntity = SearchSelfMediaEntity(source)
            override fun newArray(size: Int): Array<SearchSelfMediaEntity?> = arrayOfNulls(size)
        }
    }
}
