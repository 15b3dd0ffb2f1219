/*
 * Callbacks through which the presenter reports a join request's outcome, each carrying a message.
 */
package com.dorrorel.comp.club.join

interface ClubJoinInteractor {

    fun onJoinSuccess(errorMsg: String)

    fun onJoinFailure(errorMsg: String)
}
