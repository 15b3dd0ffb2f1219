/*
 * Groups a video thread with its privacy flag, friend and topic lists, activity, share and user
 * data into one object whose fields are all non-null.
 */
package com.dorrorel.comp.newcommunity.publish.data

import com.dorrorel.comp.newcommunity.publish.bean.ShareBean
import com.dorrorel.core.newframe.data.UserInfo

import java.util.ArrayList

data class VideoDetail(
    var isPrivate: Int,
    var threadInfo: ThreadInfo,
    var friendInfo: ArrayList<Friend>,
    var topicInfo: ArrayList<Topic>,
    var activityInfo: ActivityInfo,
    var shareInfo: ShareBean,
    var userInfo: UserInfo
)
