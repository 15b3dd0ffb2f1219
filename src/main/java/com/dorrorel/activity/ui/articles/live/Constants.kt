/*
 * Holds the row view-type codes and reminder status values used by the live notice list.
 */
package com.dorrorel.activity.ui.articles.live

class Constants {
    companion object {
        //分组标题
        const val ITEM_TYPE_GROUP = 1
        //子项目
        const val ITEM_TYPE_DETAIL = 0
        //未订阅
        const val STATUS_NOTIFY_OFF = 0
        //已订阅
        const val STATUS_NOTIFY_ON = 1
    }
}
