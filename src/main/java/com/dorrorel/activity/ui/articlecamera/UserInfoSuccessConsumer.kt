/*
 * Handles a finished user-info request: a non-null response goes to onRefreshSuccess. A null one
 * is reported as the generic network error through onRefreshFailure.
 */
package com.dorrorel.activity.ui.articlecamera

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.articlecamera.entity.CameraUserInfoResp
import com.dorrorel.configuration.sGetApplicationContext

import io.reactivex.functions.BiConsumer

internal object UserInfoSuccessConsumer : BiConsumer<ArticleCameraInteractor,CameraUserInfoResp?> {
    override fun accept(interactor: ArticleCameraInteractor, resp: CameraUserInfoResp?) {
        if(resp != null){
            interactor.onRefreshSuccess(resp)
        }else{
            val error = sGetApplicationContext().getString(R.string.basicui_text_net_error)
            interactor.onRefreshFailure(error)
        }
    }
}
