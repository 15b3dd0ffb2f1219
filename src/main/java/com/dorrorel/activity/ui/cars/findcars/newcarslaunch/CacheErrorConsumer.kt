/*
 * A stateless RxJava BiConsumer for cache-side errors whose accept reads neither argument, so the
 * interactor gets no callback.
 */
package com.dorrorel.activity.ui.cars.findcars.newcarslaunch

import com.dorrorel.activity.ui.cars.findcars.newcarslaunch.data.NewCarsLaunch

import io.reactivex.functions.BiConsumer

internal object CacheErrorConsumer : BiConsumer<NewCarsLaunchInteractor<NewCarsLaunch>, Throwable> {
    override fun accept(newCarsHotInteractor: NewCarsLaunchInteractor<NewCarsLaunch>, throwable: Throwable) {

    }
}
