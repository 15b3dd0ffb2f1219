package com.dorrorel.comp.newcommunity.publish.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * One page of a topic's notes; topics carries the topic header and hasMore 1 means more pages.
 */
@Parcelize
data class SubjectDetailBean(
    @SerializedName("topics")
    var topics: SubjectDetailTopBean? = null,
    @SerializedName("list")
    var list: List<SubjectDetailItemBean>? = null,
    @SerializedName("hasMore")
    var hasMore: Int = 0
) : Parcelable
