/*
 * Holds nine String settings that Gson decodes from the JSON keys named in each SerializedName and
 * that Parcelize makes passable as a Parcelable.
 */
package com.dorrorel.comp.newcommunity.publish.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Values stay raw strings; an empty one means the key was missing or sent empty, since each
 * default is empty.
 */
@Parcelize
data class getUniversaBean(
    @SerializedName("accept_notification")
    var accept_notification: String = "",
    @SerializedName("like_favorites")
    var like_favorites : String = "",
    @SerializedName("follow")
    var follow : String = "",
    @SerializedName("comment")
    var comment : String = "",
    @SerializedName("sign")
    var sign : String = "",
    @SerializedName("privat_letter")
    var privat_letter : String = "",
    @SerializedName("new_release")
    var new_release : String = "",
    @SerializedName("recommended_content")
    var recommended_content : String = "",
    @SerializedName("recommended_user")
    var recommended_user : String = ""
) : Parcelable
