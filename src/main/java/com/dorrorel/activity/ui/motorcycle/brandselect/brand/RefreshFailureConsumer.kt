/*
 * Reports a failed brand-list refresh to the given MotoBrandSlideInteractor, called by RxJava with
 * the interactor and the error.
 */
package com.dorrorel.activity.ui.motorcycle.brandselect.brand

import com.dorrorel.activity.R
import com.dorrorel.configuration.sGetApplicationContext
import io.reactivex.functions.BiConsumer

internal class RefreshFailureConsumer : BiConsumer<MotoBrandSlideInteractor, Throwable> {

    @Throws(Exception::class)
    override fun accept(stFindCarsInteractor: MotoBrandSlideInteractor, throwable: Throwable) {
        // The throwable is dropped, so every failure shows the same localized network-error text
        // from the application context.
        stFindCarsInteractor.onRefreshFailure(sGetApplicationContext().getString(R.string.basicui_text_net_error))
    }
}
