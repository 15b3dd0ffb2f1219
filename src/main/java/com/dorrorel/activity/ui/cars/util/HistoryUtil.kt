/*
 * Saves viewed cars and car series as history entries without blocking the main thread.
 * createHistory turns a Car into a CarHistory, or a series id plus CarSeriesInfo into a
 * CarSeriesHistory. Both stamp the current time and set the last flag to false. The insert methods
 * pass that entity to DaoSession.insertOrReplace inside an Observable subscribed on the io
 * scheduler.
 */
package com.dorrorel.activity.ui.cars.util

import com.dorrorel.comp.db.dao.DaoSession
import com.dorrorel.comp.db.data.CarHistory
import com.dorrorel.comp.db.data.CarSeriesHistory
import com.dorrorel.data.entity.Car
import com.dorrorel.data.entity.CarSeriesInfo

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class HistoryUtil {
    companion object {
        /**
         * This overload builds the entity inside the Observable on the io thread and returns
         * nothing. Its timestamp is therefore taken when the work actually runs.
         */
        fun insert(daoSession: DaoSession, data: Car) {
            Observable.create<Any> { emitter ->
                createHistory(data).also {
                    daoSession.insertOrReplace(it)
                    emitter.onNext(it)
                    emitter.onComplete()
                }
            }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe()
        }

        /**
         * The CarSeriesHistory is returned before its write completes. The id argument becomes the
         * record's first field.
         */
        fun insert(daoSession: DaoSession, id: Long, data: CarSeriesInfo) =
                createHistory(id, data).also {
                    Observable.create<Any> { emitter ->
                        daoSession.insertOrReplace(it)
                        emitter.onNext(it)
                        emitter.onComplete()
                    }
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe()
                }

        fun createHistory(data: Car): CarHistory =
                CarHistory(data.id, data.seriesId, data.year, data.seriesName, data.name, data.imageUrl, data.price, data.saleType, System.currentTimeMillis(), data.getIsSaving(), false)

        fun createHistory(id: Long, data: CarSeriesInfo): CarSeriesHistory =
                CarSeriesHistory(id, data.name, data.shareImageUrl, data.guidePrice, data.saleType, System.currentTimeMillis(), false)
    }
}
