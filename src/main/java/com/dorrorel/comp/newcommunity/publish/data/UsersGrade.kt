package com.dorrorel.comp.newcommunity.publish.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class UsersGrade(
    var collects: String,
    var create_time: String,
    var follows: String,
    var id: String,
    var level: String,
    var likes: String,
    var publishs: String,
    var recommends: String,
    var update_time: String
) : Parcelable
