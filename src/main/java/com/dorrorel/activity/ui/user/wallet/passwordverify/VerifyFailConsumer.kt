/*
 * Reports a failed password-verification call to the interactor, with one shared stateless
 * instance.
 */
package com.dorrorel.activity.ui.user.wallet.passwordverify

import com.dorrorel.activity.R
import com.dorrorel.configuration.sGetApplicationContext
import io.reactivex.functions.BiConsumer

class VerifyFailConsumer : BiConsumer<PasswordVerifyInteractor, Throwable> {
    override fun accept(interactor: PasswordVerifyInteractor, error: Throwable) {
        // The error itself is ignored; the interactor always receives the same localized
        // network-error text.
        interactor.onVerifyFail(sGetApplicationContext().getString(R.string.text_net_error))
    }

    companion object {
        val instance = VerifyFailConsumer()
    }
}
