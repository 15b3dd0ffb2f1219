/*
 * Saves a CarContrast with insertOrReplace through the DAO session, then emits that contrast once
 * and completes.
 */
package com.dorrorel.activity.ui.cars.util

import com.dorrorel.comp.db.dao.DaoSession
import com.dorrorel.comp.db.data.CarContrast
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class InsertContrastFieldsTask(val session: DaoSession,
                               val contrast: CarContrast) : ObservableOnSubscribe<Any> {
    override fun subscribe(it: ObservableEmitter<Any>) {
        // A row with the same key is replaced, not duplicated.
        session.insertOrReplace(contrast)
        it.onNext(contrast)
        it.onComplete()
    }
}
