package com.dorrorel.comp.newcommunity.publish.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * A hot topic offered to creators for publishing.
 */
@Parcelize
data class getCreatHomeContBean(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("title")
    var title: String = ""
) : Parcelable
