/*
 * Callbacks through which the presenter reports lookup, add, and failure results.
 */
package com.dorrorel.comp.chat.addfriend.phoneadd

import com.dorrorel.data.entity.Response

interface PhoneAddFriendInteractor {
    fun onLoadSuccess(it: TelImInfoResp)

    fun onAddFriendSuccess(it: Response)

    fun showFailure(msg: String)
}
