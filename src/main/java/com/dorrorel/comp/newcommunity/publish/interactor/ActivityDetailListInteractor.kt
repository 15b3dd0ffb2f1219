/*
 * Reports a follow request's outcome: success with a nullable message and the resulting follow
 * status, or failure with a nullable message.
 */
package com.dorrorel.comp.newcommunity.publish.interactor

interface ActivityDetailListInteractor {
    fun onFeedFollowSuccess(msg: String?, followStatus: Int)
    fun onFollowFailure(msg: String?)
}
