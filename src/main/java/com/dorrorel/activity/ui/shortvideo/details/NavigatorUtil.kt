package com.dorrorel.activity.ui.shortvideo.details

import android.content.Context
import com.dorrorel.comp.navigator.groups.toNewCommunityPublishChooseWithTopicList
import com.dorrorel.comp.navigator.groups.toTopicDetail
import com.dorrorel.data.entity.TopicBean

/**
 * What a tapped label asks the publisher for: the topic to post under, the tab to show and where
 * the request came from.
 */
data class TabPublisherRequest(val topicName: String, val tabName: String, val source: String)

/**
 * Opens the pages a short-video label leads to.
 */
object NavigatorUtil {

    /**
     * A label that is no topic yet opens the post choice with the label as its topic.
     */
    fun launchTabPublisher(context: Context?, request: TabPublisherRequest) {
        context.toNewCommunityPublishChooseWithTopicList(arrayListOf(TopicBean(null, request.topicName)))
    }

    fun launchTopic(context: Context?, topicId: Int) {
        context.toTopicDetail(topicId.toString())
    }
}
