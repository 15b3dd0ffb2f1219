/*
 * Result callback for the jianj change: it toasts the outcome and, only on success, notifies the
 * interactor so the view can react.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import com.dorrorel.comp.newcommunity.publish.interactor.UserMessageInteractor
import com.dorrorel.core.utils.ToastUtil
import com.dorrorel.data.entity.InformationEntity

import io.reactivex.functions.BiConsumer

internal object JianjChangeSuccess : BiConsumer<UserMessageInteractor, InformationEntity> {
    override fun accept(interactor: UserMessageInteractor, entity: InformationEntity) {
        // Only errorCode 1 shows the success toast and then calls changeSuccess. Any other code
        // only shows errorMsg, so the view gets no callback.
        if (entity.errorCode==1){
            ToastUtil.toastShortMessage("修改成功")
            interactor?.changeSuccess()
        }else{
            ToastUtil.toastShortMessage(entity.errorMsg)
        }
    }
}
