/*
 * Reports a failure by showing the throwable's localized message as a short toast; no logging
 * takes place and the interactor is not called.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import com.dorrorel.comp.newcommunity.publish.interactor.VideoDetailInteractor
import com.dorrorel.core.utils.ToastUtil

import io.reactivex.functions.BiConsumer

internal object VideoDetailsPresenterOnCreate45 : BiConsumer<VideoDetailInteractor, Throwable> {

    override fun accept(interactor: VideoDetailInteractor, throwable: Throwable) {
        ToastUtil.toastShortMessage(throwable.localizedMessage)
    }
}
