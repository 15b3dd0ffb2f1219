/*
 * Parcelable pair of a non-null thread id and title.
 */
package com.dorrorel.comp.newcommunity.publish.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AllThreadsBean(
    var tid:String,
    var title:String
): Parcelable
