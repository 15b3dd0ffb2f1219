package com.dorrorel.comp.self.media.interactor

import com.dorrorel.comp.self.media.data.SelfMediaDetail

/**
 * One self-media topic with its items: first page and later pages.
 */
interface SelfMediaTopicDetailInteractor {
    fun onRefreshSuccess(data: SelfMediaDetail, isFinal: Boolean?)
    fun onRefreshFailure(msg: String)
    fun onMoreSuccess(data: SelfMediaDetail, isFinal: Boolean?)
    fun onMoreFailure(msg: String)
}
