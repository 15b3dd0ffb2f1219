/*
 * Holds a title and a description text, read from JSON by Gson and passable in a Bundle as a
 * Parcelable.
 */
package com.dorrorel.comp.club.rank

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class ClubRankDesc(

        @SerializedName("title")
        var title: String = "",

        @SerializedName("desc")
        var desc: String = ""

) : Parcelable
