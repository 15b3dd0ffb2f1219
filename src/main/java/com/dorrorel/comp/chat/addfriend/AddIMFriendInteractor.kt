/*
 * Callbacks the presenter uses to deliver the invitation-code result.
 */
package com.dorrorel.comp.chat.addfriend

interface AddIMFriendInteractor {
    fun onLoadSuccess(data: InvitationCodeResp)

    fun onLoadFailure(msg: String)
}
