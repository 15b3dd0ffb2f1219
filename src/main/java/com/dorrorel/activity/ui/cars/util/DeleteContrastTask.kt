/*
 * Deletes one CarContrast through the DAO session, then emits that contrast once and completes.
 */
package com.dorrorel.activity.ui.cars.util

import com.dorrorel.comp.db.dao.DaoSession
import com.dorrorel.comp.db.data.CarContrast
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class DeleteContrastTask(val session: DaoSession,
                         val contrast: CarContrast) : ObservableOnSubscribe<Any> {
    override fun subscribe(it: ObservableEmitter<Any>) {
        session.delete(contrast)
        // Reached only if delete returns without throwing.
        it.onNext(contrast)
        it.onComplete()
    }
}
