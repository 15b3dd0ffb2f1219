/*
 * Describes one child reply under a parent reply, with Gson keys for the server fields. Three
 * extra properties sit outside the constructor, and isCheckOkay derives a flag from status.
 */
package com.dorrorel.comp.self.media.detail.data

import com.google.gson.annotations.SerializedName

data class SelfMediaChildReplyItem(
        @SerializedName("id")
        var id: Long,
        @SerializedName("content")
        var content: String,
        @SerializedName("userId")
        var userId: Long,
        @SerializedName("userName")
        var userName: String,
        @SerializedName("ip")
        var ip: String = "",
        @SerializedName("parentUserId")
        var parentUserId: Long,
        @SerializedName("parentUserName")
        var parentUserName: String,
        @SerializedName("status")
        val status: Int = 2,
        @SerializedName("time")
        var time: String = "",
        @SerializedName("isSupport")
        var isSupport: Int = 0,
        @SerializedName("praiseCount")
        var praiseCount: Int = 0
) {
    /**
     * These body properties are not constructor parameters, so a new instance starts at 0, 0 and
     * false.
     */
    var articleId :Long=0
    var parentId: Long = 0
    var isLocal: Boolean = false

    /**
     * Only status 0 passes, so the default status of 2 gives false.
     */
    val isCheckOkay: Boolean get() {
        return status==0
    }
}
