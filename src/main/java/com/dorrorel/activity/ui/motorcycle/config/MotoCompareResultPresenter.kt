/*
 * Loads a comparison result for a set of motorcycle ids and a city from the compare service, and
 * keeps the checked flags in the local contrast table in step. onCreate opens a DAO session and
 * registers the network request under LOAD. load stores the ids and city in fields and then starts
 * that request. The factory reads those fields only when it runs, so they must be set before
 * start. Results reach the interactor through onLoadSuccess and errors through onLoadFailure,
 * while removeChecked and addToDatabase do DAO work on the io scheduler and deliver on the main
 * thread.
 */
package com.dorrorel.activity.ui.motorcycle.config

import android.annotation.SuppressLint
import android.os.Bundle

import com.orhanobut.logger.Logger
import com.dorrorel.activity.R
import com.dorrorel.comp.db.AppSQLiteOpenHelper
import com.dorrorel.comp.db.dao.DaoMaster
import com.dorrorel.comp.db.dao.DaoSession
import com.dorrorel.comp.db.dao.MotoCarContrastDao
import com.dorrorel.comp.db.data.MotoCarContrast
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.data.entity.MotoCompareResult
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy
import com.dorrorel.lib.rx.exception.ResultResponseException

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers

import java.util.Arrays

import nucleus5.presenter.Factory

import retrofit2.Retrofit

class MotoCompareResultPresenter : BasePresenter<MotoCompareResultInteractor>() {

    /**
     * Restartable id shared by produce in makeRequest and start in load.
     */
    private val LOAD = -1

    private val mService = (sGetConfiguration("retrofit") as Retrofit)
            .create(MobileCompareService::class.java)

    /**
     * Null until onCreate. The DAO calls below use safe calls, so before then they change nothing
     * but still complete.
     */
    var mDaoSession: DaoSession? = null

    private var mCityId: Long? = null

    private var mIds: LongArray? = null

    /**
     * Holds only the latest removeChecked subscription, which onDestroy disposes.
     */
    private var mDisposable: Disposable? = null

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        val helper = AppSQLiteOpenHelper.getHelper(sGetApplicationContext())
        val db = helper.getWritableDatabase()
        val mDaoMaster = DaoMaster(db)
        mDaoSession = mDaoMaster.newSession()
        makeRequest()
    }

    fun load(ids: LongArray?, cityId: Long) {
        mIds = ids
        mCityId = cityId
        start(LOAD)
    }

    @SuppressLint("CheckResult")
    fun removeChecked(id: Long) {
        // Looks up the contrast row by id, clears its checked flag and writes it back. A missing
        // row only logs a warning.
        mDisposable = Observable.create<Any> {
            val contrastDao = mDaoSession?.getMotoCarContrastDao()
            val temp = contrastDao?.queryBuilder()?.where(MotoCarContrastDao.Properties.Id.eq(id))?.unique()
            if (temp != null) {
                // Attaches the session so that the entity's own update() can reach its DAO.
                temp.__setDaoSession(mDaoSession)
                temp.setChecked(false)
                temp.update()
            } else {
                Logger.w("更新对比车型信息,但是数据不存在,请修正逻辑!")
            }
            it.onComplete()
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
    }

    @SuppressLint("CheckResult")
    fun addToDatabase(car: MotoCarContrast?) {
        // A null car is ignored. Otherwise a stored row with the same id is marked checked and
        // updated, or else the given car is marked checked and inserted.
        if (car == null) return
        val id = car.id
        Observable.create<Any> {
            val contrastDao = mDaoSession?.getMotoCarContrastDao()
            val temp = contrastDao?.queryBuilder()?.where(MotoCarContrastDao.Properties.Id.eq(id))?.unique()

            if (temp != null) {
                temp.__setDaoSession(mDaoSession)
                temp.setChecked(true)
                temp.update()
            } else {
                car.setChecked(true)
                contrastDao?.insertOrReplace(car)
            }
            // The car is emitted, but subscribe() passes no consumer, so nothing reads it.
            it.onNext(car)
            it.onComplete()
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mDisposable != null && !mDisposable!!.isDisposed) {
            mDisposable!!.dispose()
        }
    }

    private fun makeRequest() {
        produce(LOAD,
                Strategy.DELIVER_ONLY_ONCE,
                Factory {
                    // A null city falls back to 475L, and the ids are joined by buildIds.
                    mService.getCompareCarData(buildIds(mIds), mCityId ?: 475L)
                            .map(ResultFunc())
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                },
                BiConsumer { interactor, t -> if (t != null) interactor.onLoadSuccess(t) },
                BiConsumer { interactor, e -> interactor.onLoadFailure((e as? ResultResponseException)?.message ?: sGetApplicationContext().getString(R.string.text_net_error)) })
    }

    /**
     * Joins ids with underscores: [12, 34, 5] prints as "[12, 34, 5]", then loses its brackets,
     * has its commas turned into underscores and its spaces removed, giving "12_34_5". A null or
     * empty array gives "".
     */
    private fun buildIds(mIds: LongArray?): String {
        var temp = ""
        if (mIds != null) {
            temp = Arrays.toString(mIds)
                    .replace("\\[".toRegex(), "")
                    .replace("]".toRegex(), "")
                    .replace(",".toRegex(), "_")
                    .replace(" ".toRegex(), "")
        }
        return temp
    }
}
