/*
 * Forwards a freshly loaded comparison response to the fragment's onRefreshSuccess callback as the
 * success consumer of the refresh request.
 */
package com.dorrorel.activity.ui.cars.comparecar.exterioandinterio

import com.dorrorel.activity.ui.cars.comparecar.exterioandinterio.entity.ModelsInfoResp

import io.reactivex.functions.BiConsumer

internal object RefreshSuccessConsumer : BiConsumer<ExterioAndInterioFragmnet, ModelsInfoResp> {
    @Throws(Exception::class)
    override fun accept(fragmnet: ExterioAndInterioFragmnet, resp: ModelsInfoResp) {
        fragmnet.onRefreshSuccess(resp)
    }
}
