/*
 * View callbacks the password presenter uses to report a userSave reply or failure.
 */
package com.dorrorel.activity.ui.user.wallet.setcrashpd.crashsetpassword

import com.dorrorel.activity.ui.user.wallet.setcrashpd.entity.UserSaveResp

interface CrashSetPasswordInteractor {
    fun onResetPwSuccess(data: UserSaveResp)
    fun onResetPwFail(msg: String)
}
