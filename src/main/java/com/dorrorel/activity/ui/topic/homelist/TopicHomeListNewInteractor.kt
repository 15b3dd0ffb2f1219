/*
 * Callbacks the topic home list screen receives from its presenter: the inherited paged-list
 * results, plus header data and follow outcomes.
 */
package com.dorrorel.activity.ui.topic.homelist

import com.dorrorel.activity.ui.topic.homelist.entity.ThemeInfo
import com.dorrorel.activity.ui.topic.homelist.entity.TopicHomeListResp
import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor

interface TopicHomeListNewInteractor : LoadMoreInteractor<TopicHomeListResp?> {
    fun renderHeaderData(themeInfo: ThemeInfo? ,count:Int)
    fun onFollowSuccess(errorMsg:String?, state: Int)
    fun onFollowFailed(message:String?)
}
