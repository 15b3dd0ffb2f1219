/*
 * On failure, shows the localized message as a short toast, logs it with a load-failed prefix,
 * then calls updatePraiseComment(false), so the interactor receives false exactly where the
 * success handler passes true.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import com.blankj.utilcode.util.LogUtils
import com.dorrorel.comp.newcommunity.publish.interactor.VideoDetailInteractor
import com.dorrorel.core.utils.ToastUtil

import io.reactivex.functions.BiConsumer

internal object VideoDetailsPresenterRequestPraiseComment3 : BiConsumer<VideoDetailInteractor, Throwable> {
    override fun accept(interactor: VideoDetailInteractor, throwable: Throwable) {
        ToastUtil.toastShortMessage(throwable.localizedMessage)
        LogUtils.e("加载失败 " + throwable.localizedMessage)
        interactor.updatePraiseComment(false)

    }

}
