/*
 * Passes a successful set-password response unchanged to the interactor's onSetPwSuccess, as an
 * RxJava BiConsumer that takes the interactor first.
 */
package com.dorrorel.activity.ui.user.wallet.setcrashpd

import com.dorrorel.activity.ui.user.wallet.setcrashpd.entity.UserSaveResp
import io.reactivex.functions.BiConsumer

class SetPwSuccessConsumer private constructor() : BiConsumer<CrashPasswordInteractor, UserSaveResp> {
    override fun accept(interactor: CrashPasswordInteractor, userSaveResp: UserSaveResp) {
        interactor.onSetPwSuccess(userSaveResp)
    }

    companion object {
        /**
         * Builds a new instance on every read.
         */
        val instance: SetPwSuccessConsumer
            get() = SetPwSuccessConsumer()
    }
}
