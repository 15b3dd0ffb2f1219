/*
 * Callbacks through which the presenter reports the outcome of one password verification request.
 */
package com.dorrorel.activity.ui.user.wallet.passwordverify

import com.dorrorel.activity.ui.user.wallet.passwordverify.entity.PwdVerifyResp

interface PasswordVerifyInteractor {
    fun onVerifySuccess(data: PwdVerifyResp)
    fun onVerifyFail(msg: String)
}
