/*
 * Turns a failed cached comparison load into the fragment's failure callback, passing the
 * localized network-error text whatever Throwable arrived.
 */
package com.dorrorel.activity.ui.cars.comparecar.exterioandinterio

import com.dorrorel.activity.R
import com.dorrorel.configuration.sGetApplicationContext

import io.reactivex.functions.BiConsumer

internal object CacheFailureConsumer : BiConsumer<ExterioAndInterioFragmnet, Throwable> {
    @Throws(Exception::class)
    override fun accept(fragmnet: ExterioAndInterioFragmnet, throwable: Throwable) {
        val errMsg = sGetApplicationContext().getString(R.string.text_net_error)
        fragmnet.onRefreshFailure(errMsg)
    }
}
