/*
 * Result callback for the first birthday-change registration: it shows a success toast or the
 * server's error message, chosen by the returned errorCode.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import com.dorrorel.comp.newcommunity.publish.interactor.UserMessageInteractor
import com.dorrorel.core.utils.ToastUtil
import com.dorrorel.data.entity.InformationEntity

import io.reactivex.functions.BiConsumer

internal object BirdayChangeSuccess : BiConsumer<UserMessageInteractor, InformationEntity> {
    override fun accept(interactor: UserMessageInteractor, entity: InformationEntity) {
        // With errorCode 1 the fixed success text is shown; with any other code, e.g. 2, errorMsg
        // is shown. The view is not notified in either case.
        if (entity.errorCode.toInt().equals(1)){
            ToastUtil.toastShortMessage("修改成功")
        }else{
            ToastUtil.toastShortMessage(entity.errorMsg)
        }

    }
}
