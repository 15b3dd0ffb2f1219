/*
 * Treats any non-null response as a successful essence removal, passing its errorMsg; only a null
 * response reports the network-error string.
 */
package com.dorrorel.activity.ui.discovery.presenter

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.discovery.interactor.PostDetailInteractor
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.data.entity.Response

import io.reactivex.functions.BiConsumer

internal object RemoveEssenceResult : BiConsumer<PostDetailInteractor, Response> {
    override fun accept(interactor: PostDetailInteractor, response: Response?) {
        response?.let {
            // Unlike DeleteResult, errorCode is not checked, so a response carrying any code
            // counts as success.
            interactor.onRemoveEssenceSuccess(it.errorMsg)
        } ?: run {
            interactor.onRemoveEssenceFailure(sGetApplicationContext().getString(R.string.text_net_error))
        }
    }
}
