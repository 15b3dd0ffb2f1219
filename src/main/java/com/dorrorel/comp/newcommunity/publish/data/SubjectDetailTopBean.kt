package com.dorrorel.comp.newcommunity.publish.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Topic header: name, browse count, description and whether the user collected it (1).
 */
@Parcelize
data class SubjectDetailTopBean(
    @SerializedName("title")
    var title: String = "",
    @SerializedName("browseCount")
    var browseCount: String = "",
    @SerializedName("description")
    var description: String = "",
    @SerializedName("isCollection")
    var isCollection: Int = 0
) : Parcelable
