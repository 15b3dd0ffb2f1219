/*
 * Routes a sign-in failure to the interactor's sign-in failure callback, with a message chosen by
 * exception type. As in the other consumers here, one stateless instance is shared through an
 * unchecked cast.
 */
package com.dorrorel.comp.club.details.clubtask

import com.dorrorel.comp.club.R
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.lib.rx.exception.ResultResponseException
import io.reactivex.functions.BiConsumer

class SignInFailureConsumer<T1, T2> : BiConsumer<ClubTaskIteractor, Throwable> {
    override fun accept(iteractor: ClubTaskIteractor, e: Throwable) {
        // Server-side errors carry their own message; anything else is reported as a network error
        val msg: String = (e as? ResultResponseException)?.message
                ?: sGetApplicationContext().getString(R.string.club_text_net_error)
        // msg is never null here, because a ResultResponseException with a null message also falls
        // back to the network-error string.
        iteractor.onSignInFailure(msg)
    }

    companion object {
        private val sInstance: BiConsumer<*, *> = SignInFailureConsumer<Any, Any>()

        @Suppress("UNCHECKED_CAST")
        fun <T1, T2> getInstance(): BiConsumer<T1, T2> {
            return sInstance as BiConsumer<T1, T2>
        }
    }
}
