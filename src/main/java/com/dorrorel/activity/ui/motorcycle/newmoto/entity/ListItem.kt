package com.dorrorel.activity.ui.motorcycle.newmoto.entity

import com.google.gson.annotations.SerializedName

/**
 * @Description 元素
 **/
class ListItem(
        // 时间
        @SerializedName("dateTime") var dateTime: String = "",

        // 车型信息
        @SerializedName("carList") var motoList: List<MotoItem>? = null
)
