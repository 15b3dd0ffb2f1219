/*
 * Loads motorcycle comparison data for a view by combining stored compare entries, read through a
 * DAO session, with a remote recommendation request. It also reads, updates, inserts and deletes
 * stored entries. onCreate opens the session, then registers the combined load, which loadData
 * starts. Database work runs on an IO thread, and results reach the view's callbacks on the main
 * thread. dataObservable holds the current local read so that a new read or onDestroy can dispose
 * it.
 */
package com.dorrorel.activity.ui.motorcycle.config

import android.os.Bundle
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.motorcycle.config.data.CompareData
import com.dorrorel.comp.db.AppSQLiteOpenHelper
import com.dorrorel.comp.db.dao.DaoMaster
import com.dorrorel.comp.db.dao.DaoSession
import com.dorrorel.comp.db.dao.MotoCarContrastDao
import com.dorrorel.comp.db.data.MotoCarContrast
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.core.rx.observeOnMainThread
import com.dorrorel.core.rx.subscribeOnIO
import com.dorrorel.data.entity.MotoCars
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy
import com.dorrorel.lib.rx.exception.ResultResponseException
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit

class MotoComparePresenter : BasePresenter<MotoCompareInteractor>() {

    /**
     * Id under which makeRequest registers the combined load and loadData starts it.
     */
    private val LOAD = -1000

    private val mService = sGetConfiguration<Retrofit>("retrofit").create(MobileCompareService::class.java)
    /**
     * Null until createDaoSession runs; queries use safe calls, so a missing session gives an
     * empty list and skips deletes.
     */
    private var mDaoSession: DaoSession? = null

    private var dataObservable: Disposable? = null

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // Runs before makeRequest so the local query has a session when the load executes.
        createDaoSession()
        makeRequest()
    }

    override fun onDestroy() {
        super.onDestroy()
        dispose()
    }

    fun loadData() {
        start(LOAD)
    }

    fun loadDatabase() {
        // Cancels a still-running earlier read so only the latest list reaches the view.
        dispose()
        dataObservable = Observable.create(ObservableOnSubscribe<List<MotoCarContrast>> { subscriber ->
            mDaoSession?.clear()
            // Newest entries come first, ordered by Millis descending; with no session an empty
            // list is emitted.
            subscriber.onNext(mDaoSession?.motoCarContrastDao?.queryBuilder()?.orderDesc(MotoCarContrastDao.Properties.Millis)?.list() ?: listOf())
            subscriber.onComplete()
        })
                .subscribeOnIO()
                .observeOnMainThread()
                .subscribe {
                    view?.onLoadDatabaseSuccess(it)
                }
    }

    /**
     * Inserts a single compare entry.
     * @param result the entry to insert
     */
    fun insert(result: MotoCarContrast) {
        // Writes through MotoCarContrastUtil.instance rather than this presenter's session, and
        // the callback ignores completion, so the view is not notified.
        MotoCarContrastUtil.instance.insert(result) {
            //do nothing
        }
    }

    fun updateCheckState(data: MotoCarContrast) {
        // Binds this presenter's session to the entity before updateCheckState, which runs on the
        // calling thread.
        data.__setDaoSession(mDaoSession)
        data.updateCheckState()
    }

    fun delete(data: List<MotoCarContrast>, isClear: Boolean) {
        // Deletes all given entries in one transaction on IO. Success calls onDelete with isClear
        // unchanged, and any error calls onDeleteError.
        Observable.create(ObservableOnSubscribe<List<MotoCarContrast>> {
            mDaoSession?.motoCarContrastDao?.deleteInTx(data)
            it.onNext(data)
            it.onComplete()
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe ({
                    view?.onDelete(isClear)
                },{
                    view?.onDeleteError()
                })
    }

    private fun makeRequest() {
        // This is the same newest-first query as loadDatabase; it runs only when the zip is
        // subscribed.
        val database = Observable.create(ObservableOnSubscribe<List<MotoCarContrast>> {
            mDaoSession?.clear()
            it.onNext(mDaoSession?.motoCarContrastDao?.queryBuilder()?.orderDesc(MotoCarContrastDao.Properties.Millis)?.list() ?: listOf())
            it.onComplete()
        })

        val request = mService.getCompareRecommendData()
                .map(ResultFunc())

        // zip waits for both sources, so if either one fails, the whole load reports
        // onLoadFailure.
        val response = Observable.zip(database, request, BiFunction<List<MotoCarContrast>, MotoCars, CompareData> { t1, t2 ->
            val result = CompareData()
            if (t1 != null) {
                result.contrastData = t1
            }
            if (t2 != null) {
                t2.carList?.apply {
                    result.carList = this

                    if (t1 != null && t1.isNotEmpty() && isNotEmpty()) {
                        for (car in this) {
                            // contains compares with an entry built from only carId, so matching
                            // depends on MotoCarContrast equality. For example, stored ids 5 and 9
                            // with recommended ids 5 and 7 enable only car 5.
                            if (t1.contains(MotoCarContrast(car.carId))) {
                                car.isEnable = true
                            }
                        }
                    }
                }
            }
            result
        })

        produce<CompareData>(LOAD, Strategy.DELIVER_ONLY_ONCE,
                {
                    response.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                { view, data ->
                    if (data != null) {
                        view.onLoadSuccess(data)
                    }
                },
                { view, throwable ->
                    val exception = (throwable as? ResultResponseException)?.message
                            ?: sGetApplicationContext().getString(R.string.text_net_error)
                    view.onLoadFailure(exception)
                })
    }

    //初始化DaoSession
    private fun createDaoSession() {
        // The guard keeps one session per presenter even if this is called again.
        if (mDaoSession == null) {
            val helper = AppSQLiteOpenHelper.getHelper(sGetApplicationContext())
            val db = helper.writableDb
            val daoMaster = DaoMaster(db)
            mDaoSession = daoMaster.newSession()
        }
    }

    private fun dispose() {
        if (dataObservable != null && dataObservable?.isDisposed == false) {
            dataObservable?.dispose()
        }
    }
}
