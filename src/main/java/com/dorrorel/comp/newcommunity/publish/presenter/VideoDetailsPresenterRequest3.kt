/*
 * On failure, always shows the error message as a long toast, and only when that message matches
 * one fixed text does it also call getVideoError.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import com.dorrorel.comp.newcommunity.publish.interactor.VideoDetailInteractor
import com.dorrorel.core.utils.ToastUtil

import io.reactivex.functions.BiConsumer

internal object VideoDetailsPresenterRequest3 : BiConsumer<VideoDetailInteractor, Throwable> {
    override fun accept(view: VideoDetailInteractor, e: Throwable) {

        ToastUtil.toastLongMessage(e.localizedMessage)

        // Equality is exact, so any other wording, including a null message, skips getVideoError.
        if (e.localizedMessage == "您浏览的帖子不存在或已被删除") {

            view.getVideoError()
        }
    }

}
