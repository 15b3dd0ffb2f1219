/*
 * Writes one CarContrast through the DAO session as an RxJava source, emitting the written
 * contrast once and then completing.
 */
package com.dorrorel.activity.ui.cars.util

import com.dorrorel.comp.db.dao.DaoSession
import com.dorrorel.comp.db.data.CarContrast
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class InsertContrastTask(val session: DaoSession,
                         val contrast: CarContrast) : ObservableOnSubscribe<Any> {

    override fun subscribe(it: ObservableEmitter<Any>) {
        session.insertOrReplace(contrast)
        // Emitted only after the write returns without throwing.
        it.onNext(contrast)
        it.onComplete()
    }
}
