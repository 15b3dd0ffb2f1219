/*
 * Passes the integral field of a non-null sign-in response to the interactor's success callback,
 * using the same shared-instance pattern as the failure consumers.
 */
package com.dorrorel.comp.club.details.clubtask

import com.dorrorel.comp.club.details.entity.SignInResp
import io.reactivex.functions.BiConsumer

class SignInSuccessConsumer<T1, T2> : BiConsumer<ClubTaskIteractor, SignInResp?> {
    override fun accept(iteractor: ClubTaskIteractor, userContributeResp: SignInResp?) {
        // A null response is dropped silently, and neither the success nor the failure callback is
        // invoked.
        if (userContributeResp != null) {
            iteractor.onSignInSucceed(userContributeResp.integral)
        }
    }

    companion object {
        private val sInstance: BiConsumer<*, *> = SignInSuccessConsumer<Any, Any>()

        @Suppress("UNCHECKED_CAST")
        fun <T1, T2> getInstance(): BiConsumer<T1, T2> {
            return sInstance as BiConsumer<T1, T2>
        }
    }
}
