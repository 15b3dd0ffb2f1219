/*
 * Callbacks through which a password-save request reports its success or failure.
 */
package com.dorrorel.activity.ui.user.wallet.setcrashpd

import com.dorrorel.activity.ui.user.wallet.setcrashpd.entity.UserSaveResp

interface CrashPasswordInteractor {

    fun onSetPwSuccess(data: UserSaveResp)

    fun onSetPwFail(msg: String)

}
