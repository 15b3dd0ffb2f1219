/*
 * Reports a follow outcome; unlike ActivityDetailListInteractor, both message parameters here are
 * non-null.
 */
package com.dorrorel.comp.newcommunity.publish.interactor

/**
 * 类描述：社区->图文列表数据
 */
interface ImageTextDetailListInteractor {
    fun onFollowFailure(msg: String)
    fun onFeedFollowSuccess(msg: String, followStatus: Int)
}
