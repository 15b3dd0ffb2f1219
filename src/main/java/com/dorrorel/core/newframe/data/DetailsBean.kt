/*
 * Bundles thread, friend, topic, activity, share and user data; every field is reassignable.
 */
package com.dorrorel.core.newframe.data

data class DetailsBean(
        var threadInfo: ThreadInfo,
        var friendInfo: ArrayList<Friend>,
        var topicInfo: ArrayList<Topic>,
        var activityInfo: ActivityInfo,
        var shareInfo: ShareBean,
        var userInfo: UserInfo
)
