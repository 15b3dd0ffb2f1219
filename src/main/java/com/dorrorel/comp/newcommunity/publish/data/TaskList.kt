package com.dorrorel.comp.newcommunity.publish.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * One task row of the task center. state: "0" not started, "1" to do, "2" reward ready, "3" done.
 */
@Parcelize
data class TaskList(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("title")
    var title: String = "",
    @SerializedName("describe")
    var describe: String = "",
    @SerializedName("reward")
    var reward: String = "",
    @SerializedName("speed_progress")
    var speed_progress: String = "",
    @SerializedName("tasks_num")
    var tasks_num: String = "",
    @SerializedName("state")
    var state: String = ""
) : Parcelable
