/*
 * Reports an error twice, first as a short toast of its localized message and then as an
 * error-level log entry carrying the load-failed prefix.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import com.blankj.utilcode.util.LogUtils
import com.dorrorel.comp.newcommunity.publish.interactor.VideoDetailInteractor
import com.dorrorel.core.utils.ToastUtil

import io.reactivex.functions.BiConsumer

internal object VideoDetailsPresenterOnCreate6 : BiConsumer<VideoDetailInteractor, Throwable> {
    override fun accept(interactor: VideoDetailInteractor, throwable: Throwable) {
        ToastUtil.toastShortMessage(throwable.localizedMessage)
        LogUtils.e("加载失败 " + throwable.localizedMessage)

    }

}
