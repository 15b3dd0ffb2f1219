/*
 * Builds CarContrast records from Car data and writes or deletes them in the database off the main
 * thread. Each write method makes the record, starts an RxJava Observable that runs the DaoSession
 * call on the io scheduler, and returns the record at once. Callers therefore get it before the
 * write has finished.
 */
package com.dorrorel.activity.ui.cars.util

import com.dorrorel.comp.db.dao.DaoSession
import com.dorrorel.comp.db.data.CarContrast
import com.dorrorel.data.entity.Car

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CarContrastUtil {
    companion object {
        /**
         * The result of subscribe is dropped, so the caller is never told when the write
         * completes. The returned record is the same object being written.
         */
        fun insert(daoSession: DaoSession, data: Car) = createContrast(data).also {
            Observable.create<Any> { emitter ->
                daoSession.insertOrReplace(it)
                emitter.onNext(it)
                emitter.onComplete()
            }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe()
        }

        /**
         * This works the same way as the Car overload, but every field comes from the caller,
         * including the timestamp and the final flag.
         */
        fun insert(daoSession: DaoSession, id: Long, seriesId: Long, year: String?, seriesName: String?, name: String?, imageUrl: String?, price: String?, saleType: Int, millis: Long, checked: Boolean) =
                CarContrast(id, seriesId, year, seriesName, name, imageUrl, price, saleType, millis, checked).also {
                    Observable.create<Any> { emitter ->
                        daoSession.insertOrReplace(it)
                        emitter.onNext(it)
                        emitter.onComplete()
                    }
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe()
                }

        /**
         * A fresh record is built from data, with a new timestamp, and handed to delete. It is
         * returned before the delete runs on the io thread.
         */
        fun delete(daoSession: DaoSession, data: Car) = createContrast(data).also {
            Observable.create<Any> { emitter ->
                daoSession.delete(it)
                emitter.onNext(it)
                emitter.onComplete()
            }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe()
        }

        /**
         * The record is stamped with the current time and its final flag is always set to true.
         */
        fun createContrast(data: Car) =
                CarContrast(data.id, data.seriesId, data.year, data.seriesName, data.name, data.imageUrl, data.price, data.saleType, System.currentTimeMillis(), true)
    }
}
