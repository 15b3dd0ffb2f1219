/*
 * Holds twelve privacy settings that Gson decodes from JSON and that Android passes between
 * components as a Parcelable; each String property is read from the JSON key named in its
 * SerializedName.
 */
package com.dorrorel.comp.newcommunity.publish.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Every property has a default, so Kotlin adds a no-arg constructor, and keys absent from the JSON
 * stay empty strings; Parcelize writes the constructor properties, so a new one is parcelled too.
 */
@Parcelize
data class getPrivacyBean(
    @SerializedName("iscomments")
    var iscomments: String = "",
    @SerializedName("follow")
    var follow : String = "",
    @SerializedName("sign_follow")
    var sign_follow : String = "",
    @SerializedName("public_collection")
    var public_collection : String = "",
    @SerializedName("collection_note")
    var collection_note : String = "",
    @SerializedName("collection_album")
    var collection_album : String = "",
    @SerializedName("collection_collection")
    var collection_collection : String = "",
    @SerializedName("collection_topics")
    var collection_topics : String = "",
    @SerializedName("hide_my_following")
    var hide_my_following : String = "",
    @SerializedName("hide_my_followers")
    var hide_my_followers : String = "",
    @SerializedName("recommend")
    var recommend : String = "",
    @SerializedName("personalization")
    var personalization : String = ""
) : Parcelable
