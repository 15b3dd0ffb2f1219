package com.dorrorel.comp.club.details.clubdynamic.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * One club announcement: shown in the announcement list and the focus pager of the club dynamic
 * page. A non-empty url opens the linked feed (_id, type, special) on click.
 */
@Parcelize
open class AnnouncementItem(
        @SerializedName("aid") var aid: Int = 0,
        @SerializedName("content") var content: String = "",
        @SerializedName("datetime") var datetime: String = "",
        @SerializedName("url") var url: String = "",
        @SerializedName("_id") var _id: Long = 0,
        @SerializedName("type") var type: Int = 0,
        @SerializedName("special") var special: Int = 0
) : Parcelable
