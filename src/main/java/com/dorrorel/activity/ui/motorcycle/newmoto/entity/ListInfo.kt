package com.dorrorel.activity.ui.motorcycle.newmoto.entity

import com.google.gson.annotations.SerializedName

/**
 * @Description 车型内容
 **/
class ListInfo(
        // 已上市
        @SerializedName("listedList") var listedList: List<ListItem>? = null,

        // 未上市
        @SerializedName("unlistedList") var unlistedList: List<ListItem>? = null
)
