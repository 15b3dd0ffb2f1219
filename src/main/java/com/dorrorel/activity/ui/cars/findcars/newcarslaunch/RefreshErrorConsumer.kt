/*
 * A stateless RxJava BiConsumer that reports a refresh error to the interactor as text through
 * onRefreshFailure.
 */
package com.dorrorel.activity.ui.cars.findcars.newcarslaunch

import com.dorrorel.activity.ui.cars.findcars.newcarslaunch.data.NewCarsLaunch

import io.reactivex.functions.BiConsumer

internal object RefreshErrorConsumer : BiConsumer<NewCarsLaunchInteractor<NewCarsLaunch>, Throwable> {
    override fun accept(newCarsLaunchInteractor: NewCarsLaunchInteractor<NewCarsLaunch>, throwable: Throwable) {
        // When the throwable has no message, the Elvis fallback still passes a non-null string.
        newCarsLaunchInteractor.onRefreshFailure(throwable.message ?: "")
    }
}
