/*
 * Forwards a cached comparison response to the fragment's onCacheSuccess callback, serving as the
 * success consumer of the presenter's cached request.
 */
package com.dorrorel.activity.ui.cars.comparecar.exterioandinterio

import com.dorrorel.activity.ui.cars.comparecar.exterioandinterio.entity.ModelsInfoResp

import io.reactivex.functions.BiConsumer

internal object CacheSuccessConsumer : BiConsumer<ExterioAndInterioFragmnet, ModelsInfoResp> {
    @Throws(Exception::class)
    override fun accept(fragmnet: ExterioAndInterioFragmnet, resp: ModelsInfoResp) {
        fragmnet.onCacheSuccess(resp)
    }
}
