/*
 * Carries a status code and message that Gson reads from the status and msg keys, parcelable
 * through the generated implementation.
 */
package com.dorrorel.comp.self.media.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SelfMediaUserCheck(
        @SerializedName("status") var status: Int,
        @SerializedName("msg") var msg: String
) : Parcelable
