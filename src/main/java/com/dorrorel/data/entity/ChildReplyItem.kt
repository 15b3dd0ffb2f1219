/*
 * Gson maps a reply from JSON: its content, its author, the parent user it answers, a status code,
 * time and praise fields; isLocal, videoId and parentId live in the class body and are set
 * separately.
 */
package com.dorrorel.data.entity

import com.google.gson.annotations.SerializedName

data class ChildReplyItem(@SerializedName("id")
                     var id: Long,
                     @SerializedName("content")
                     var content: String,
                     @SerializedName("userId")
                     var userId: Long,
                     @SerializedName("userName")
                     var userName: String,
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
                     var praiseCount: Int = 0) {
    /**
     * Because it is declared in the body, this flag is left out of equals, hashCode, toString and
     * copy, like videoId and parentId.
     */
    var isLocal: Boolean = false
    /**
     * Only status 0 passes the check, so the default of 2 and every other value return false.
     */
    fun isCheckOkay(): Boolean {
        return status == 0
    }
    var videoId: Long = 0
    var parentId: Long = 0
}
