package com.dorrorel.comp.newcommunity.publish.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * The private-message auto-reply template; title is the reply text.
 */
@Parcelize
data class SixinMobanBean(
    @SerializedName("title")
    var title: String = ""
) : Parcelable
