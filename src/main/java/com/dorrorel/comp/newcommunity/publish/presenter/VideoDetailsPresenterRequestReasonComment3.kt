/*
 * On failure, shows one message through the interactor and logs the error: a
 * ResultResponseException supplies its own message, while any other throwable falls back to the
 * network-error string.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import com.blankj.utilcode.util.LogUtils
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.publish.interactor.VideoDetailInteractor
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.lib.rx.exception.ResultResponseException

import io.reactivex.functions.BiConsumer

internal object VideoDetailsPresenterRequestReasonComment3 : BiConsumer<VideoDetailInteractor, Throwable> {

    override fun accept(interactor: VideoDetailInteractor, throwable: Throwable) {
        val responseException = throwable as? ResultResponseException
        // Example: an IOException fails the safe cast, so responseException is null and the
        // network-error text is shown; a ResultResponseException whose message is null falls back
        // the same way.
        val message = responseException?.message ?: sGetApplicationContext().getString(R.string.text_net_error)
        interactor.showMessage(message)
        // The log takes localizedMessage from the original throwable, so it can differ from the
        // text shown.
        LogUtils.e("加载失败 " + throwable.localizedMessage)
    }

}
