/*
 * Gson model of a PublishPicBean list with a count, defaulting to null and 0.
 */
package com.dorrorel.comp.newcommunity.publish.bean

import com.google.gson.annotations.SerializedName
import com.dorrorel.data.entity.PublishPicBean

data class NewPublishPic(

    @SerializedName("list")
    var list: ArrayList<PublishPicBean>? = null,

    @SerializedName("count")
    var count: Int = 0

)
