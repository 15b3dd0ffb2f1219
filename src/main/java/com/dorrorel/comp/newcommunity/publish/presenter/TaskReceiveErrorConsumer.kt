/*
 * CreatorTaskPresenter registers this object as the error callback of its ACTION_RECEIVE request.
 * Its body refers to TaskFragment's updateFllowError.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import com.dorrorel.comp.newcommunity.publish.fragment.TaskFragment
import com.dorrorel.comp.newcommunity.publish.interactor.TsakInteractor

import io.reactivex.functions.BiConsumer

internal object TaskReceiveErrorConsumer : BiConsumer<TsakInteractor, Throwable> {
    override fun accept(interactor: TsakInteractor, e: Throwable) {
        // the callback is only created, never invoked
        { v: TaskFragment -> v.updateFllowError() }
    }
}
