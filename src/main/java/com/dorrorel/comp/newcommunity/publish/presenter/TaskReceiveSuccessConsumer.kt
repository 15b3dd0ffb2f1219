/*
 * CreatorTaskPresenter registers this object as the success callback of its ACTION_RECEIVE
 * request, typed for a TaskTestList result. Its body refers to TaskFragment's updateFllowSuccess.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import com.dorrorel.comp.newcommunity.publish.data.TaskTestList
import com.dorrorel.comp.newcommunity.publish.fragment.TaskFragment
import com.dorrorel.comp.newcommunity.publish.interactor.TsakInteractor

import io.reactivex.functions.BiConsumer

internal object TaskReceiveSuccessConsumer : BiConsumer<TsakInteractor, TaskTestList>{
    override fun accept(interactor: TsakInteractor, list: TaskTestList) {
        // the callback is only created, never invoked
        { v: TaskFragment -> v.updateFllowSuccess() }
    }
}
