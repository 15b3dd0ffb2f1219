/*
 * Holds a parsed reply call result: the comment id, ip_place, errorCode as code and errorMsg as
 * result, extending MissionCompleteEntity.
 */
package com.dorrorel.comp.articles.reply.data

import com.google.gson.annotations.SerializedName
import com.dorrorel.data.entity.MissionCompleteEntity

data class ArticleReplyResult(
        @SerializedName("commentId")
        var id:Long,
        @SerializedName("ip_place")
        var ip_place:String ="",
        @SerializedName("errorCode")
        var code :Int,
        @SerializedName("errorMsg")
        var result:String="")
    :MissionCompleteEntity()
