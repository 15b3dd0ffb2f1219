/*
 * Passes a refreshed user-interest result to its view helper as an RxJava BiConsumer, along with
 * the result's own hasMore() flag.
 */
package com.dorrorel.activity.ui.articles.userinterest.presenter

import com.dorrorel.activity.ui.articles.userinterest.entity.UserInterest
import com.dorrorel.activity.ui.articles.userinterest.interactor.UserInterestInteractor

import io.reactivex.functions.BiConsumer

internal object RefreshSuccessConsumer : BiConsumer<UserInterestInteractor<UserInterest>, UserInterest?> {
    override fun accept(viewHelper: UserInterestInteractor<UserInterest>, userInterest: UserInterest?) {
        // A null result is dropped, so the helper gets neither a success nor a failure call.
        if (userInterest != null) {
            viewHelper.onRefreshSuccess(userInterest, userInterest.hasMore())
        }
    }
}
