/*
 * Models the launch response: the month tabs, the listed and unlisted vehicle groups, and a paging
 * flag.
 */
package com.dorrorel.activity.ui.motorcycle.newmoto.entity

import com.google.gson.annotations.SerializedName
import com.dorrorel.activity.ui.cars.findcars.newcarslaunch.data.DateItem

/**
 * @Description 新车
 **/
class NewMotoLaunchResp(
        // 月份列表
        @SerializedName("monthList") var monthList: List<DateItem>? = null,

        // 车型内容
        @SerializedName("list") var listInfo: ListInfo? = null,

        // 是否有更多，1 表示有
        @SerializedName("hasMore") var hasMore: Int = 0
) {
    /**
     * True only when the flag is exactly 1; 0, 2 or any other value means no more.
     */
    fun hasMore(): Boolean {
        return hasMore == 1
    }
}
