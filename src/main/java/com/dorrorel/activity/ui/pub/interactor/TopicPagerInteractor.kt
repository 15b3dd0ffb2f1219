/*
 * Callbacks for first-page and next-page topic list loads, each reporting the PostTopicList or a
 * failure message.
 */
package com.dorrorel.activity.ui.pub.interactor

import com.dorrorel.data.entity.PostTopicList

interface TopicPagerInteractor {

    fun loadSuccess(response: PostTopicList)

    fun loadFailure(message: String)

    fun moreSuccess(response: PostTopicList)

    fun moreFailure(message: String)

}
