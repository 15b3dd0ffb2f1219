/*
 * Shows a failed follow request's localized message as a short toast and logs it, without calling
 * the interactor.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import com.blankj.utilcode.util.LogUtils
import com.dorrorel.comp.newcommunity.publish.interactor.VideoDetailInteractor
import com.dorrorel.core.utils.ToastUtil

import io.reactivex.functions.BiConsumer

class SetFollowErrorConsumer : BiConsumer<VideoDetailInteractor, Throwable> {
    override fun accept(interactor: VideoDetailInteractor, e: Throwable?) {
        // A null throwable passes null to the toast and the word null to the log.
        ToastUtil.toastShortMessage(e?.localizedMessage)
        LogUtils.e("加载失败 " + e?.localizedMessage)
    }
}
