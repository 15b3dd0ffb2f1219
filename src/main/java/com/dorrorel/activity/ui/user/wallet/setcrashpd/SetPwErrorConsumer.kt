/*
 * Reports any set-password failure to the interactor's onSetPwFail as the fixed network-error
 * string, ignoring the throwable's own details.
 */
package com.dorrorel.activity.ui.user.wallet.setcrashpd

import com.dorrorel.activity.R
import com.dorrorel.configuration.sGetApplicationContext
import io.reactivex.functions.BiConsumer

class SetPwErrorConsumer private constructor() : BiConsumer<CrashPasswordInteractor, Throwable> {
    @Throws(Exception::class)
    override fun accept(carInfoInteractor: CrashPasswordInteractor, throwable: Throwable) {
        val errorMsg = sGetApplicationContext().getString(R.string.text_net_error)
        carInfoInteractor.onSetPwFail(errorMsg)
    }

    companion object {
        /**
         * Each read returns a new instance, not a shared one.
         */
        val instance: SetPwErrorConsumer
            get() = SetPwErrorConsumer()
    }
}
