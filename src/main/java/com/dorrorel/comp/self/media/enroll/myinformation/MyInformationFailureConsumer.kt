/*
 * Turns any failed user-information refresh into one localized network-error message and hands it
 * to the interactor's failure callback.
 */
package com.dorrorel.comp.self.media.enroll.myinformation

import com.dorrorel.comp.self.media.R
import com.dorrorel.configuration.sGetApplicationContext
import io.reactivex.functions.BiConsumer

class MyInformationFailureConsumer private constructor() : BiConsumer<MyInformationInteractor, Throwable> {
    companion object {
        @JvmStatic
        fun getInstance(): MyInformationFailureConsumer {
            // Builds a new instance on each call; nothing is cached.
            return MyInformationFailureConsumer()
        }
    }

    override fun accept(interactor: MyInformationInteractor, e: Throwable?) {
        // The throwable is never read, so every error type yields this same string.
        val message = sGetApplicationContext().getString(R.string.basicui_text_net_error)
        interactor.onRefreshFailure(message)
    }
}
