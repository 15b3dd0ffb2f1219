/*
 * Receives failures of the database update that unchecks a car for the fragment and takes no
 * action.
 */
package com.dorrorel.activity.ui.cars.comparecar.exterioandinterio

import io.reactivex.functions.BiConsumer

internal object DeleteFailureConsumer : BiConsumer<ExterioAndInterioFragmnet, Throwable> {
    @Throws(Exception::class)
    override fun accept(fragmnet: ExterioAndInterioFragmnet, throwable: Throwable) {

    }
}
