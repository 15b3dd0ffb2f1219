package com.dorrorel.comp.newcommunity.publish.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * One content entry of the creator; the creator center only checks whether any exist.
 */
@Parcelize
data class getCreatNeirBean(
    @SerializedName("tid")
    var tid: String = ""
) : Parcelable
