/*
 * Error callback for receiving a creator task: it logs the localized message and shows a short
 * failure toast, and it calls nothing on the interactor.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import com.blankj.utilcode.util.LogUtils
import com.dorrorel.comp.newcommunity.publish.interactor.CreatotTsakInteractor
import com.dorrorel.core.utils.ToastUtil

import io.reactivex.functions.BiConsumer

internal object CreatotTaskReceiveErrorConsumer : BiConsumer<CreatotTsakInteractor, Throwable> {
    override fun accept(interactor: CreatotTsakInteractor, e: Throwable) {
        LogUtils.e("加载失败3453 ${e.localizedMessage}")

        ToastUtil.toastShortMessage("领取失败")
    }

}
