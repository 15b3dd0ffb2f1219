/*
 * Gson wrapper whose single groupInfo field stays null when the key is absent.
 */
package com.dorrorel.data.entity

import com.google.gson.annotations.SerializedName

data class GroupPopupResp(
        @SerializedName("groupInfo")
        var groupInfo: AddGroupInfoResp? = null
)
