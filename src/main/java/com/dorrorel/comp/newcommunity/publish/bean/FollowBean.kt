/*
 * Follow result with error message, code and status; @Parcelize generates its Parcelable
 * implementation.
 */
package com.dorrorel.comp.newcommunity.publish.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class FollowBean(
        var errorMsg: String,
        var errorCode: Int,
        var followStatus: Int): Parcelable
