/*
 * Parcelable wrapper whose only field nests an OpenEditDataBean, letting it travel through
 * Parcels.
 */
package com.dorrorel.comp.newcommunity.publish.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class OpenEditBean(
    var nameValuePairs: OpenEditDataBean
) : Parcelable
