/*
 * Gson model of one entry in DetailInfo.labelInfo; each label carries its own vid beside its id
 * and name.
 */
package com.dorrorel.activity.ui.shortvideo.details.entity

import com.google.gson.annotations.SerializedName

class LabelItem (
    @SerializedName("labelId")
    var labelId: Int = 0,
    @SerializedName("labelName")
    var labelName: String = "",
    @SerializedName("vid")
    var vid: Int = 0
) {
}
