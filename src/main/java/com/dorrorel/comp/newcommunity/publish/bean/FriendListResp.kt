/*
 * Gson response holding FriendBean entries in list plus a total count; list may be null.
 */
package com.dorrorel.comp.newcommunity.publish.bean

import com.google.gson.annotations.SerializedName

data class FriendListResp(

    @SerializedName("list")
    var list: ArrayList<FriendBean>? = null,

    @SerializedName("total")

    var total: Int )
