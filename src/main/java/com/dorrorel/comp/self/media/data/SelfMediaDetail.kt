/*
 * Holds a topic detail page, with topic info, a paging flag, a count and its media items, read
 * from JSON by Gson and parcelled by @Parcelize.
 */
package com.dorrorel.comp.self.media.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class SelfMediaDetail(
        @SerializedName("topicInfo")
        var topicInfo: SelfMediaTopicInfo?,
        @SerializedName("hasMore")
        var hasMore: Int = 0,
        @SerializedName("count")
        var count: Int = 0,
        @SerializedName("mediaList")
        var mediaList: ArrayList<SelfMediaDetailTopicItem>
) : Parcelable
