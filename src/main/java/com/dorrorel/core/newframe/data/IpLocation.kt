/*
 * Holds province and city strings, parcelable through Parcelize-generated code and also Java
 * Serializable.
 */
package com.dorrorel.core.newframe.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import java.io.Serializable

@Parcelize
data class IpLocation (
        var province: String,
        var city: String
) : Parcelable, Serializable
