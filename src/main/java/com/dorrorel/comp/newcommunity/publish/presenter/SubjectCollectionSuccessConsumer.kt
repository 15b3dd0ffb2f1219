/*
 * Decides the outcome from the response body: errcode 0 calls getCollectionSucess and any other
 * errcode calls getCollectionErrror, both with the server's msg, so a delivered response can still
 * report failure.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import com.dorrorel.comp.newcommunity.publish.data.CollectSubjectBean
import com.dorrorel.comp.newcommunity.publish.interactor.SubjectCollectionInteractor

import io.reactivex.functions.BiConsumer

internal object SubjectCollectionSuccessConsumer : BiConsumer<SubjectCollectionInteractor, CollectSubjectBean> {
    override fun accept(interactor: SubjectCollectionInteractor, bean: CollectSubjectBean) {
        if (bean.res.errcode == 0) {
            interactor.getCollectionSucess(bean.res.msg)
        } else {
            interactor.getCollectionErrror(bean.res.msg)
        }
    }
}
