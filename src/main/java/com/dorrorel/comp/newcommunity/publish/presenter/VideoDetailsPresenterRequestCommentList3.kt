/*
 * Handles a comment-list failure by showing the throwable's localized message in a short toast; no
 * logging happens and the interactor is not called.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import com.dorrorel.comp.newcommunity.publish.interactor.VideoDetailInteractor
import com.dorrorel.core.utils.ToastUtil

import io.reactivex.functions.BiConsumer

internal object VideoDetailsPresenterRequestCommentList3 : BiConsumer<VideoDetailInteractor, Throwable> {
    override fun accept(interactor: VideoDetailInteractor, throwable: Throwable) {
        ToastUtil.toastShortMessage(throwable.localizedMessage)
    }

}
