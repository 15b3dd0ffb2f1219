package com.dorrorel.comp.newcommunity.publish.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * One selectable profile label; id is matched against MyLabel.labels_id.
 */
@Parcelize
data class userLableBean(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("title")
    var title: String = ""
) : Parcelable
