/*
 * Shows a fixed network-error message through the interactor for any failure and ignores the
 * exception itself; one shared stateless instance serves all callers.
 */
package com.dorrorel.comp.club.details.clubtask

import com.dorrorel.comp.club.R
import com.dorrorel.configuration.sGetApplicationContext
import io.reactivex.functions.BiConsumer

class NetErrorConsumer<T1, T2> : BiConsumer<ClubTaskIteractor, Throwable> {
    override fun accept(iteractor: ClubTaskIteractor, e: Throwable) {
        val msg: String = sGetApplicationContext().getString(R.string.club_text_net_error)
        iteractor.onShowFailure(msg)
    }

    companion object {
        private val sInstance: BiConsumer<*, *> = NetErrorConsumer<Any, Any>()

        @Suppress("UNCHECKED_CAST")
        fun <T1, T2> getInstance(): BiConsumer<T1, T2> {
            // Unchecked: type arguments are erased at runtime, so this single object is returned
            // under whatever types the caller requests.
            return sInstance as BiConsumer<T1, T2>
        }
    }
}
