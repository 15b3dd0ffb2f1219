/*
 * Shows a failed call's localized message in a short toast and writes the same message to the
 * error log behind a load-failed prefix; the interactor is not called.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import com.blankj.utilcode.util.LogUtils
import com.dorrorel.comp.newcommunity.publish.interactor.VideoDetailInteractor
import com.dorrorel.core.utils.ToastUtil

import io.reactivex.functions.BiConsumer

internal object VideoDetailsPresenterOnCreate9 : BiConsumer<VideoDetailInteractor, Throwable> {
    override fun accept(interactor: VideoDetailInteractor, throwable: Throwable) {
        ToastUtil.toastShortMessage(throwable.localizedMessage)
        LogUtils.e("加载失败 " + throwable.localizedMessage)
    }

}
