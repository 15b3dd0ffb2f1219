/*
 * Holds one topic entry of a self-media detail list, filled from JSON through Gson field names. It
 * can travel between Android components as a Parcelable and sit in a multi-type list adapter.
 * getItemType picks the item kind from type and the size of the image list. writeToParcel and
 * CREATOR.createFromParcel rely on one fixed field order, with the image list framed by a presence
 * flag and a count, so any field added or moved must be changed in both.
 */
package com.dorrorel.comp.self.media.data

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

/**
 * imageUrl is the only property without a default, so every constructor call, including the one in
 * createFromParcel, must pass it; null is accepted.
 */
data class SelfMediaDetailTopicItem(
        var mItemType: Int = 1,
        @SerializedName("_id")
        var id: Long = 1,
        @SerializedName("type")
        var type: Int = 1,
        @SerializedName("title")
        var title: String = "",
        //image count 1: single , image coun 2: double
        @SerializedName("imageUrl")
        var imageUrl: ArrayList<String>?,
        @SerializedName("mediaPortrait")
        var mediaPortrait: String = "",
        @SerializedName("mediaName")
        var mediaName: String = "",
        @SerializedName("commentCount")
        var commentCount: String = "",
        @SerializedName("putTime")
        var putTime: String = "",
        @SerializedName("uid")
        var uid: Long = 1,
        @SerializedName("icon")
        var icon: Int = 1,
        @SerializedName("tvLink")
        var tvLink: String = "",
        @SerializedName("duration")
        var duration: String = "",
        @SerializedName("playCount")
        var playCount: String = "",
        @SerializedName("isRecommend")
        var isRecommend: Int = 0,
        @SerializedName("webLink")
        var webLink: String = ""
) : Parcelable, MultiItemEntity {
    // type 19 maps to item type 3; otherwise the item type follows the image count
    override fun getItemType(): Int {
        return when (type) {
            19 -> {
                3
            }
            else -> {
                // A null list and any size other than two both give 1, so 0, 1 or 3 images give 1
                // and exactly 2 gives 2; for example, type 5 with three URLs returns 1.
                if (imageUrl?.size != 2) {
                    1
                } else {
                    2
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelfMediaDetailTopicItem> = object : Parcelable.Creator<SelfMediaDetailTopicItem> {
            // Each readString()!! throws if the parcel holds null at that position; writeToParcel
            // writes only the non-null String properties there, so a matching round trip passes.
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel): SelfMediaDetailTopicItem =
                    SelfMediaDetailTopicItem(
                            source.readInt(),
                            source.readLong(),
                            source.readInt(),
                            source.readString()!!,
                            if (source.readInt() != 0) {
                                // The flag read just before comes from writeToParcel: 0 means the
                                // list was null, otherwise this count and that many strings
                                // follow.
                                val size = source.readInt()
                                // Elements are read as nullable strings and the list is cast
                                // unchecked to ArrayList<String>, which the Suppress annotation
                                // covers.
                                ArrayList<String?>(size).apply {
                                    repeat(size) { add(source.readString()) }
                                } as ArrayList<String>
                            } else null,
                            source.readString()!!,
                            source.readString()!!,
                            source.readString()!!,
                            source.readString()!!,
                            source.readLong(),
                            source.readInt(),
                            source.readString()!!,
                            source.readString()!!,
                            source.readString()!!,
                            source.readInt(),
                            source.readString()!!
                    )

            override fun newArray(size: Int): Array<SelfMediaDetailTopicItem?> = arrayOfNulls(size)
        }
    }

    /**
     * The parcel stores values only by position, so this order must match the reads in
     * createFromParcel exactly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(mItemType)
        writeLong(id)
        writeInt(type)
        writeString(title)
        imageUrl.let {
            if (it != null) {
                // For example, a two-URL list is written as 1, 2, url, url, and a null list as a
                // single 0.
                writeInt(1)
                writeInt(it.size)
                for (s in it) writeString(s)
            } else {
                writeInt(0)
            }
        }
        writeString(mediaPortrait)
        writeString(mediaName)
        writeString(commentCount)
        writeString(putTime)
        writeLong(uid)
        writeInt(icon)
        writeString(tvLink)
        writeString(duration)
        writeString(playCount)
        writeInt(isRecommend)
        writeString(webLink)
    }

    override fun describeContents() = 0
}
