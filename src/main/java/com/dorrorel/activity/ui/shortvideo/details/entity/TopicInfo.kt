/*
 * Gson model for DetailInfo.topicInfo, holding a topic id and name that default to 0 and empty.
 */
package com.dorrorel.activity.ui.shortvideo.details.entity

import com.google.gson.annotations.SerializedName

class TopicInfo (
    @SerializedName("topicId")
    var topicId: Int = 0,
    @SerializedName("topicName")
    var topicName: String = "",
) {
}
