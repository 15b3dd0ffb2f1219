/*
 * Callbacks through which the withdrawal-password screen receives the outcome of a submission.
 */
package com.dorrorel.activity.ui.user.wallet.inputcrashpw

import com.dorrorel.activity.ui.user.wallet.passwordverify.entity.PwdVerifyResp

interface InputCrashPwInteractor {
    fun onCrashSuccess(data: PwdVerifyResp)
    fun onCrashFail(msg: String)
}
