/*
 * A stateless RxJava BiConsumer that hands a loaded NewCarsLaunch, together with its hasMore()
 * flag, to the interactor's onCacheSuccess.
 */
package com.dorrorel.activity.ui.cars.findcars.newcarslaunch

import com.dorrorel.activity.ui.cars.findcars.newcarslaunch.data.NewCarsLaunch

import io.reactivex.functions.BiConsumer

internal object CacheConsumer : BiConsumer<NewCarsLaunchInteractor<NewCarsLaunch>, NewCarsLaunch?> {
    override fun accept(newCarsLaunchInteractor: NewCarsLaunchInteractor<NewCarsLaunch>, newCarsLaunch: NewCarsLaunch?) {
        // A null value triggers no callback at all.
        if (null != newCarsLaunch) {
            newCarsLaunchInteractor.onCacheSuccess(newCarsLaunch, newCarsLaunch.hasMore())
        }
    }
}
