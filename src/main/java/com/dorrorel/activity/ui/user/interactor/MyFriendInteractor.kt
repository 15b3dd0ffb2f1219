/*
 * Reports the result of a follow request for a fan id, passing status values back to the view.
 */
package com.dorrorel.activity.ui.user.interactor

import com.dorrorel.data.entity.Response

interface MyFriendInteractor {

    fun onFollowSuccess(fansId: Int, followStatus: Int,from : Int, data: Response)

    fun onFollowFailure(fansId: Int, currentFollowStatus: Int)

}
