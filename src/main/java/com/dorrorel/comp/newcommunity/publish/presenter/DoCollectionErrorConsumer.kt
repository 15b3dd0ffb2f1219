/*
 * Reports a failed collection request with a fixed toast and a log line, and leaves the interactor
 * unchanged.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import com.blankj.utilcode.util.LogUtils
import com.dorrorel.comp.newcommunity.publish.interactor.VideoDetailInteractor
import com.dorrorel.core.utils.ToastUtil

import io.reactivex.functions.BiConsumer

class DoCollectionErrorConsumer : BiConsumer<VideoDetailInteractor, Throwable> {
    override fun accept(interactor: VideoDetailInteractor, e: Throwable?) {
        // The toast text does not depend on the error; only the log line carries its message.
        ToastUtil.toastShortMessage("收藏失败")
        LogUtils.e("加载失败 " + e?.localizedMessage)
    }
}
