/*
 * Forwards a successful password-verification response unchanged to the interactor's success
 * handler.
 */
package com.dorrorel.activity.ui.user.wallet.passwordverify

import com.dorrorel.activity.ui.user.wallet.passwordverify.entity.PwdVerifyResp
import io.reactivex.functions.BiConsumer

class VerifySuccessConsumer : BiConsumer<PasswordVerifyInteractor, PwdVerifyResp> {
    override fun accept(interactor: PasswordVerifyInteractor, resp: PwdVerifyResp) {
        return interactor.onVerifySuccess(resp)
    }

    companion object {
        /**
         * It holds no state, so callers reuse this single shared instance.
         */
        val instance = VerifySuccessConsumer()
    }
}
