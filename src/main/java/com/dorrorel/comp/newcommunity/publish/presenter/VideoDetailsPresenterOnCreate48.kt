/*
 * Handles an error by showing its localized message in a short toast; the interactor passed
 * alongside it is not called on this path.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import com.dorrorel.comp.newcommunity.publish.interactor.VideoDetailInteractor
import com.dorrorel.core.utils.ToastUtil

import io.reactivex.functions.BiConsumer

internal object VideoDetailsPresenterOnCreate48 : BiConsumer<VideoDetailInteractor, Throwable> {

    override fun accept(interactor: VideoDetailInteractor, throwable: Throwable) {

        ToastUtil.toastShortMessage(throwable.localizedMessage)
    }
}
