package com.dorrorel.comp.newcommunity.publish.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * One note card of a topic list. imageSize gives the cover's width and height as strings; isVideo
 * 1 marks a video note.
 */
@Parcelize
data class SubjectDetailItemBean(
    @SerializedName("tid")
    var tid: Int = 0,
    @SerializedName("uid")
    var uid: Long = 0L,
    @SerializedName("title")
    var title: String = "",
    @SerializedName("cover")
    var cover: String = "",
    @SerializedName("imageSize")
    var imageSize: List<ImageSize> = emptyList(),
    @SerializedName("userName")
    var userName: String = "",
    @SerializedName("headPortrait")
    var headPortrait: String = "",
    @SerializedName("praiseCount")
    var praiseCount: String = "",
    @SerializedName("isVideo")
    var isVideo: Int = 0
) : Parcelable {

    @Parcelize
    data class ImageSize(
        @SerializedName("width")
        var width: String = "",
        @SerializedName("height")
        var height: String = ""
    ) : Parcelable
}
