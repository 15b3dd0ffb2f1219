/*
 * Runs add, delete, count and lookup operations on the motorcycle contrast table away from the
 * main thread, through one shared lazily created instance. Each operation wraps a DAO call in an
 * Observable that runs on the io scheduler and delivers a Boolean or a count to a callback on the
 * Android main thread. Any error becomes false or zero. One Disposable is kept per kind of
 * operation, and starting a new call of that kind disposes the previous one if it is still
 * running, so the earlier callback may never fire. Both insert overloads share mInsertDis.
 */
package com.dorrorel.activity.ui.motorcycle.config

import com.dorrorel.comp.db.AppSQLiteOpenHelper
import com.dorrorel.comp.db.dao.DaoMaster
import com.dorrorel.comp.db.dao.MotoCarContrastDao
import com.dorrorel.comp.db.data.MotoCarContrast
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.data.entity.CarSeries
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class MotoCarContrastUtil private constructor() {
    /**
     * The DAO is first touched inside an Observable.create body, so opening the writable database
     * happens on the io thread, not on the caller's thread.
     */
    private val mMotoCarContrastDao by lazy {
        DaoMaster(AppSQLiteOpenHelper.getHelper(sGetApplicationContext()).writableDb).newSession().motoCarContrastDao
    } // 摩托车对比表

    private var mInsertDis: Disposable? = null
    private var mQueryCountDis: Disposable? = null
    private var mQueryDis: Disposable? = null
    private var mDeleteDis: Disposable? = null

    companion object {
        /**
         * The constructor is private and lazy is synchronized by default, so every caller shares
         * this one instance and its Disposables.
         */
        val instance by lazy {
            MotoCarContrastUtil()
        }
    }

    // 增加
    fun insert(result: MotoCarContrast, callback: (success: Boolean) -> Unit) {
        // Disposing an unfinished insert drops its result, so the earlier caller gets no callback
        // at all.
        if (mInsertDis != null && !mInsertDis!!.isDisposed) {
            mInsertDis!!.dispose()
        }
        mInsertDis = Observable.create<Boolean> { emitter ->
            emitter.onNext((mMotoCarContrastDao.insertOrReplace(result) > 0))
            emitter.onComplete()
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    callback(it)
                }, {
                    callback(false)
                })
    }

    // 删除指定数据
    fun delete(result: MotoCarContrast, callback: (success: Boolean) -> Unit) {
        if (mDeleteDis != null && !mDeleteDis!!.isDisposed) {
            mDeleteDis!!.dispose()
        }
        mDeleteDis = Observable.create<Boolean> { emitter ->
            mMotoCarContrastDao.delete(result)
            // The DAO delete returns nothing, so true is reported whenever it does not throw.
            emitter.onNext(true)
            emitter.onComplete()
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    callback(it)
                }, {
                    callback(false)
                })
    }

    /**
     * The two timestamp arguments come from separate currentTimeMillis calls, so they can differ
     * by a millisecond.
     */
    fun createContrast(data: CarSeries, brandId: Long, brandName: String): MotoCarContrast {
        return MotoCarContrast(data.id
                , brandId
                , data.year
                , brandName
                , data.name
                , data.imageUrl
                , data.price
                , data.saleType
                , System.currentTimeMillis()
                , System.currentTimeMillis()
                , true)
    }

    fun insert(data: CarSeries, brandId: Long, brandName: String, callback: (success: Boolean) -> Unit) {
        // The entity is built on the caller's thread before any previous insert is cancelled, and
        // then it follows the same path as the other insert overload.
        val result = createContrast(data,brandId,brandName)
        if (mInsertDis != null && !mInsertDis!!.isDisposed) {
            mInsertDis!!.dispose()
        }
        mInsertDis = Observable.create<Boolean> { emitter ->
            emitter.onNext((mMotoCarContrastDao.insertOrReplace(result) > 0))
            emitter.onComplete()
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    callback(it)
                }, {
                    callback(false)
                })
    }

    // 查询
    fun query(callback: (success: Boolean, count: Long) -> Unit) {
        if (mQueryCountDis != null && !mQueryCountDis!!.isDisposed) {
            mQueryCountDis!!.dispose()
        }
        mQueryCountDis = Observable.create<Long> { emitter ->
            emitter.onNext((mMotoCarContrastDao.queryBuilder().buildCount().count()))
            emitter.onComplete()
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    callback(true, it)
                }, {
                    callback(false, 0)
                })
    }

    // 查询
    fun query(carId: Long, callback: (exist: Boolean) -> Unit) {
        if (mQueryDis != null && !mQueryDis!!.isDisposed) {
            mQueryDis!!.dispose()
        }
        mQueryDis = Observable.create<Long> { emitter ->
            emitter.onNext((mMotoCarContrastDao
                    .queryBuilder()
                    .where(MotoCarContrastDao.Properties.Id.eq(carId))
                    .count()))
            emitter.onComplete()
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    callback(it > 0)
                }, {
                    callback(false)
                })
    }
}
