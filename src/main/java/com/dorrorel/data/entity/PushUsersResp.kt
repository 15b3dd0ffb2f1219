/*
 * Wraps the iruser array of a reply as a list of PushUserResp entries.
 */
package com.dorrorel.data.entity

import com.google.gson.annotations.SerializedName

data class PushUsersResp(
    @SerializedName("iruser")
    var irUserList: List<PushUserResp>
)
