package com.dorrorel.comp.self.media.interactor

import com.dorrorel.comp.self.media.data.SelfMediaTopic

/**
 * The list of self-media topics: first page and later pages.
 */
interface SelfMediaTopicListInteractor {
    fun onLoadSuccess(response: SelfMediaTopic?, isFinal: Boolean?)
    fun onLoadFailure(msg: String)
    fun onMoreSuccess(response: SelfMediaTopic?, isFinal: Boolean?)
    fun onMoreFailure(msg: String)
}
