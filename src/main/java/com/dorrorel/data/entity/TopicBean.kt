/*
 * Holds one topic's id and name, both nullable and null by default, named for Gson and made
 * Parcelable by @Parcelize.
 */
package com.dorrorel.data.entity

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TopicBean(@SerializedName("topicId") var topicId: String? = null,
                     @SerializedName("topicName") var topicName: String? = null) : Parcelable
