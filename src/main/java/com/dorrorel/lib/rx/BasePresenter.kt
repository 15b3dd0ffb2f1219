/*
 * Wraps nucleus restartable registration so a presenter picks a delivery strategy by enum instead
 * of calling the RxPresenter methods itself. Callers pass an id, a factory that builds the
 * Observable, and optional success and failure consumers that do nothing by default. produce casts
 * the factory and consumer to the exact types RxPresenter expects, then registers them under the
 * chosen strategy.
 */
package com.dorrorel.lib.rx

import io.reactivex.Observable
import io.reactivex.functions.BiConsumer
import nucleus5.presenter.Factory
import nucleus5.presenter.RxPresenter

open class BasePresenter<View> : RxPresenter<View>() {
    /**
     * Overload without a strategy, so the factory can follow the id positionally; it always
     * delegates with DELIVER_ONLY_ONCE.
     */
    fun <Data> produce(
            id: Int,
            factory: Factory<out Observable<Data>?>,
            success: BiConsumer<View, in Data> = BiConsumer { _, _ -> },
            failure: BiConsumer<View, Throwable> = BiConsumer { _, _ -> }) {
        produce(id, Strategy.DELIVER_ONLY_ONCE, factory, success, failure)
    }

    fun <Data> produce(
            id: Int,
            strategy: Strategy = Strategy.DELIVER_ONLY_ONCE,
            factory: Factory<out Observable<Data>?>,
            success: BiConsumer<View, in Data> = BiConsumer { _, _ -> },
            failure: BiConsumer<View, Throwable> = BiConsumer { _, _ -> }) {
        // Factories are written both as Factory<Observable<X>> and Factory<Observable<X>?>.
        @Suppress("UNCHECKED_CAST")
        val factory = factory as Factory<Observable<Data>?>
        // Success consumers are written both for Data and for Data?.
        @Suppress("UNCHECKED_CAST")
        val success = success as BiConsumer<View, Data>
        // The id keys the registration in RxPresenter, so each distinct request needs its own id.
        when (strategy) {
            Strategy.DELIVER_ONLY_ONCE -> restartableFirst(id, factory, success, failure)
            Strategy.DELIVER_LATEST_EACH_ATTACH -> restartableLatestCache(id, factory, success, failure)
            Strategy.DELIVER_ALL_EACH_ATTACH -> restartableFirst(id, factory, success, failure)
        }
    }


    /**
     * Returns null for any throwable; subclasses may override it to map an error to a value of the
     * caller's type.
     */
    open fun <T> processThrowable(throwable: Throwable): T? = null
}
