/*
 * Gson-mapped pair of a user's uid and uname, both declared as non-null strings.
 */
package com.dorrorel.comp.newcommunity.publish.bean

import com.google.gson.annotations.SerializedName

data class PublishFriendBean (
    @SerializedName("uid")
    var uid: String,
    @SerializedName("uname")
    var uname: String
)
