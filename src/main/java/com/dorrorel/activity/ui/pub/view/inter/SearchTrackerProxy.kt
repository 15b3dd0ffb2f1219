package com.dorrorel.activity.ui.pub.view.inter

/**
 * 搜索结果子页把搜索埋点交给父页面上报
 */
interface SearchTrackerProxy {
    fun trackerSearchEvent(sourceType: String?, result: String?, hasResult: Boolean?, fromPageNo: String?)
}
