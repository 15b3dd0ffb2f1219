/*
 * Builds a history record from a Car, saves it through the DAO session, and emits it once before
 * completing.
 */
package com.dorrorel.activity.ui.cars.util

import com.dorrorel.comp.db.dao.DaoSession
import com.dorrorel.data.entity.Car
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class InsertCarHistoryTask(val car: Car, val session: DaoSession) : ObservableOnSubscribe<Any> {
    override fun subscribe(it: ObservableEmitter<Any>) {
        val history = HistoryUtil.createHistory(car)
        session.insertOrReplace(history)
        // Subscribers receive the saved history, not the car.
        it.onNext(history)
        it.onComplete()
    }
}
