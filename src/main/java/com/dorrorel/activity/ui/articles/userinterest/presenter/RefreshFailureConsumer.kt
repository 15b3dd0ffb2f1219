/*
 * Reports a failed refresh to a car-interest view helper as an RxJava BiConsumer, passing on the
 * error's own message.
 */
package com.dorrorel.activity.ui.articles.userinterest.presenter

import com.dorrorel.activity.ui.articles.userinterest.entity.UserInterestCar
import com.dorrorel.activity.ui.articles.userinterest.interactor.UserInterestInteractor

import io.reactivex.functions.BiConsumer

internal object RefreshFailureConsumer : BiConsumer<UserInterestInteractor<UserInterestCar>, Throwable?> {
    override fun accept(viewHelper: UserInterestInteractor<UserInterestCar>, throwable: Throwable?) {
        // A null throwable or a null message becomes an empty string.
        viewHelper.onRefreshFailure(throwable?.message ?: "")
    }
}
