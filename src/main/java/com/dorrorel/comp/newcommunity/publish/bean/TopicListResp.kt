/*
 * Gson model of a topic list response, with the TopicBean items under list and a number under
 * total.
 */
package com.dorrorel.comp.newcommunity.publish.bean

import com.google.gson.annotations.SerializedName

data class TopicListResp(@SerializedName("list")
                         var list: ArrayList<TopicBean>? = null,
                         @SerializedName("total")
                         var total: Int)
