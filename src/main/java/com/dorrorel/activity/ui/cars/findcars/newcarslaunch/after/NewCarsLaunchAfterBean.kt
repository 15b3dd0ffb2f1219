package com.dorrorel.activity.ui.cars.findcars.newcarslaunch.after

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Answer of the new launches list: the month tabs and the cars of one month.
 */
class NewCarsLaunchAfterBean {

    var monthList: List<MonthListBean>? = null

    var content: List<ContentBean>? = null

    var hasMore: Int = 0

    /** Only 1 means another page follows. */
    fun hasMore(): Boolean = hasMore == 1

    class MonthListBean {
        var monthId: Int = 0
        var year: String = ""
        var month: String = ""
        /** 2 = the "taking orders now" tab. */
        var type: Int = 1
        /** 1 = the tab selected first. */
        var selected: Int = 0
    }

    class ContentBean : MultiItemEntity {
        var pserid: String? = null
        var pName: String? = null
        var imgUrl: String? = null
        var price: String? = null
        /** yyyy-MM-dd */
        var opentime: String? = null
        var tagType: Int = 0
        var newsId: Long = 0
        /** Set by the list: true on the first car of each launch day. */
        var dispalyTime: Boolean = false

        /** The list has one row type. */
        override fun getItemType(): Int = 0
    }
}
