package com.dorrorel.activity.ui.user.interactor

import com.dorrorel.data.entity.FollowResponse
import com.dorrorel.data.entity.PushUserEntities

/**
 * Callbacks of the recommended-users list: loading it, following one user, following all.
 */
interface RecommendUserInteractor {

    fun getPushUserStart()

    fun getPushUserFailure(msg: String)

    fun getPushUserSuccess(pushUserEntities: PushUserEntities?)

    fun onFollowSuccess(uid: Int, followResponse: FollowResponse?)

    fun onFollowFailure(uid: Int, errorMsg: String)

    fun onFollowAllFailure()

    fun onFollowAllSuccess()
}
