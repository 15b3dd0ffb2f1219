/*
 * Parcelable channel with a nullable id and title.
 */
package com.dorrorel.comp.newcommunity.publish.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Channel(var id: String?,
                   var title: String?):Parcelable
