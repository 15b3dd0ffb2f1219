/*
 * On failure, the only effect is a short toast of the throwable's localized message; nothing is
 * logged here and no interactor method is called.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import com.dorrorel.comp.newcommunity.publish.interactor.VideoDetailInteractor
import com.dorrorel.core.utils.ToastUtil

import io.reactivex.functions.BiConsumer

internal object VideoDetailsPresenterOnCreate42 : BiConsumer<VideoDetailInteractor, Throwable> {

    override fun accept(interactor: VideoDetailInteractor, throwable: Throwable) {
        ToastUtil.toastShortMessage(throwable.localizedMessage)
    }
}
