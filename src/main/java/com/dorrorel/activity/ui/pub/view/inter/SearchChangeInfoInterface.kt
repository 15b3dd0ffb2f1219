/*
 * Contract for passing search correction data between fragments, and implementers must accept
 * null.
 */
package com.dorrorel.activity.ui.pub.view.inter

import com.dorrorel.data.entity.SearchChangeInfo

/**
 * fragment通讯搜索纠错数据
 */
interface SearchChangeInfoInterface {
    fun setChangeInfo(searchChangeInfo: SearchChangeInfo?)
}
