/*
 * Ignores any error, so a failure leaves the FocusInteractor's current state unchanged.
 */
package com.dorrorel.activity.ui.bbs.focus

import io.reactivex.functions.BiConsumer

internal object NewsErrorConsumer : BiConsumer<FocusInteractor, Throwable> {

    override fun accept(interator: FocusInteractor, t: Throwable) {
        //Nothing
    }
}
