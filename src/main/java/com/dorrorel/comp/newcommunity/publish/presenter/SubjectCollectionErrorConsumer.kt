/*
 * Forwards a failed collect request's message to the interactor; a null message becomes the text
 * "null" through the string concatenation.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import com.dorrorel.comp.newcommunity.publish.interactor.SubjectCollectionInteractor

import io.reactivex.functions.BiConsumer

internal object SubjectCollectionErrorConsumer : BiConsumer<SubjectCollectionInteractor, Throwable> {
    override fun accept(interactor: SubjectCollectionInteractor, throwable: Throwable) {
        interactor.getCollectionErrror(throwable.message + "")
    }
}
