/*
 * Gson model for a group-join prompt: the group's name, id and introduction plus alert, confirm
 * and cancel texts, each defaulting to an empty string.
 */
package com.dorrorel.data.entity

import com.google.gson.annotations.SerializedName

data class AddGroupInfoResp(
    @SerializedName("groupName")
    var groupName: String = "",
    @SerializedName("groupId")
    var groupId: String = "",
    @SerializedName("introduction")
    var introduction: String = "",
    @SerializedName("alertText")
    var alertText: String = "",
    @SerializedName("confirmText")
    var confirmText: String = "",
    @SerializedName("cancelText")
    var cancelText: String = ""
)
