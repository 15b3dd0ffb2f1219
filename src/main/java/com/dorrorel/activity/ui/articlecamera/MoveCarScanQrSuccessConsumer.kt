/*
 * Handles a finished move-car scan request: a non-null response goes to onMoveCarScanQrSuccess. A
 * null body is treated as a network error and reported through onRefreshFailure.
 */
package com.dorrorel.activity.ui.articlecamera

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.articlecamera.entity.MoveCarScanQrResponse
import com.dorrorel.configuration.sGetApplicationContext

import io.reactivex.functions.BiConsumer

internal object MoveCarScanQrSuccessConsumer : BiConsumer<ArticleCameraInteractor, MoveCarScanQrResponse?> {
    override fun accept(interactor: ArticleCameraInteractor, response: MoveCarScanQrResponse?) {
        if(response != null){
            interactor.onMoveCarScanQrSuccess(response)
        }else{
            // There is no separate scan-failure callback, so the interactor cannot tell this case
            // apart from a user-info failure.
            val error = sGetApplicationContext().getString(R.string.basicui_text_net_error)
            interactor.onRefreshFailure(error)
        }
    }
}
