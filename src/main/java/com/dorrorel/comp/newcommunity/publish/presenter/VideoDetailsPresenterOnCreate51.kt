/*
 * On failure, shows the localized message as a short toast, then logs it at error level with a
 * load-failed prefix; a null message is logged as the text null.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import com.blankj.utilcode.util.LogUtils
import com.dorrorel.comp.newcommunity.publish.interactor.VideoDetailInteractor
import com.dorrorel.core.utils.ToastUtil

import io.reactivex.functions.BiConsumer

internal object VideoDetailsPresenterOnCreate51 : BiConsumer<VideoDetailInteractor, Throwable> {

    override fun accept(interactor: VideoDetailInteractor, throwable: Throwable) {

        ToastUtil.toastShortMessage(throwable.localizedMessage)

        LogUtils.e("加载失败 " + throwable.localizedMessage)
    }
}
