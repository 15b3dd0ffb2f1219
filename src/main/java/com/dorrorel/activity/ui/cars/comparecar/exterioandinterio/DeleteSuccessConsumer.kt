/*
 * Receives results of the database update that unchecks a car and does nothing with them.
 */
package com.dorrorel.activity.ui.cars.comparecar.exterioandinterio

import io.reactivex.functions.BiConsumer

internal object DeleteSuccessConsumer : BiConsumer<ExterioAndInterioFragmnet, Any> {
    @Throws(Exception::class)
    override fun accept(fragmnet: ExterioAndInterioFragmnet, throwable: Any) {
    }
}
