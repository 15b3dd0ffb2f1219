/*
 * Turns a delete response into an interactor callback: success with the server's errorMsg only
 * when errorCode is 1, and failure with the network-error string otherwise.
 */
package com.dorrorel.activity.ui.discovery.presenter

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.discovery.interactor.PostDetailInteractor
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.data.entity.Response

import io.reactivex.functions.BiConsumer

internal object DeleteResult : BiConsumer<PostDetailInteractor, Response> {
    override fun accept(interactor: PostDetailInteractor, response: Response?) {
        when {
            // The null check has to come first because the next branch reads errorCode; a missing
            // response reports the same generic failure as a non-1 code.
            null == response ->
                interactor.onDeleteFailure(sGetApplicationContext().getString(R.string.text_net_error))
            // error code 1 marks a successful delete
            1 == response.errorCode ->
                interactor.onDeleteSuccess(response.errorMsg)
            else -> interactor.onDeleteFailure(sGetApplicationContext().getString(R.string.text_net_error))
        }
    }
}
