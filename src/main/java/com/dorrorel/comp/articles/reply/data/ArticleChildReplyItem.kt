/*
 * A Gson-mapped model of one child reply; each JSON key matches its property name.
 */
package com.dorrorel.comp.articles.reply.data

import com.google.gson.annotations.SerializedName

data class ArticleChildReplyItem(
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
     * Because this is declared in the body, it is left out of the data class equals, hashCode,
     * copy and toString. Items that differ only in articleId, parentId or isLocal therefore
     * compare equal.
     */
    var articleId: Long = 0

    var parentId: Long = 0

    var isLocal: Boolean = false

    // status 0 means the reply passed review
    val isCheckOkay: Boolean get() {
        // With the constructor default status of 2 this yields false; only a status of exactly 0
        // gives true.
        return status == 0
    }
}
