/*
 * Turns any failure of the live comparison request into the fragment's failure callback, carrying
 * the localized network-error text instead of the Throwable.
 */
package com.dorrorel.activity.ui.cars.comparecar.exterioandinterio

import com.dorrorel.activity.R
import com.dorrorel.configuration.sGetApplicationContext

import io.reactivex.functions.BiConsumer

internal object RefreshFailureConsumer : BiConsumer<ExterioAndInterioFragmnet, Throwable> {
    @Throws(Exception::class)
    override fun accept(fragmnet: ExterioAndInterioFragmnet, throwable: Throwable) {
        val errMsg = sGetApplicationContext().getString(R.string.text_net_error)
        fragmnet.onRefreshFailure(errMsg)
    }
}
