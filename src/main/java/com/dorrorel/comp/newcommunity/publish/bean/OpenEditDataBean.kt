/*
 * Parcelable holder for a single ValuesBean stored under the property name ginseng.
 */
package com.dorrorel.comp.newcommunity.publish.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class OpenEditDataBean(
    var ginseng: ValuesBean
) : Parcelable
