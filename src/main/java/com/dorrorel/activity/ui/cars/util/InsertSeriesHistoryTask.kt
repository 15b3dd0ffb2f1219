/*
 * Stores a CarSeriesHistory through the DAO session, then emits it once and completes, for use as
 * an RxJava source.
 */
package com.dorrorel.activity.ui.cars.util

import com.dorrorel.comp.db.dao.DaoSession
import com.dorrorel.comp.db.data.CarSeriesHistory
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class InsertSeriesHistoryTask(val session: DaoSession, val history: CarSeriesHistory) : ObservableOnSubscribe<Any> {

    override fun subscribe(it: ObservableEmitter<Any>) {
        session.insertOrReplace(history)
        // If insertOrReplace throws, neither onNext nor onComplete runs.
        it.onNext(history)
        it.onComplete()
    }
}
