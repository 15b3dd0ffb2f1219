/*
 * Builds the data for a car comparison screen by merging the locally stored comparison list with
 * recommended, favorite and browsing-history cars fetched from the network. It also marks each
 * network car that is already in the local list as enabled. onCreate registers every request with
 * produce under an integer id, and the public start methods later trigger them by that id, with
 * results going to ContrastInteractor callbacks on the main thread. mDaoData is the shared
 * snapshot used for those enable checks, and only the LOAD request refills it. History takes two
 * steps: local records are read into mDatas, then sent as JSON to fetch details.
 */
package com.dorrorel.activity.ui.cars.presenter

import android.os.AsyncTask
import android.os.Bundle

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.cars.Interactor.ContrastInteractor
import com.dorrorel.activity.ui.cars.findcars.hotcar.ContrastRecommend
import com.dorrorel.activity.ui.cars.service.ContrastService
import com.dorrorel.comp.db.AppSQLiteOpenHelper
import com.dorrorel.comp.db.dao.CarContrastDao
import com.dorrorel.comp.db.dao.CarHistoryDao
import com.dorrorel.comp.db.dao.DaoMaster
import com.dorrorel.comp.db.dao.DaoSession
import com.dorrorel.comp.db.data.CarContrast
import com.dorrorel.comp.db.data.CarHistory
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.core.rx.convert
import com.dorrorel.core.rx.observeOnMainThread
import com.dorrorel.core.rx.subscribeOnIO
import com.dorrorel.data.entity.History
import com.dorrorel.data.entity.HistoryRequestEntity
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

class ContrastPresenter : BasePresenter<ContrastInteractor>() {
    /**
     * Request ids used as keys for produce and start; each of the five must be distinct so that
     * results reach the right callbacks.
     */
    private val LOAD: Int = -1000
    private val recommend: Int = 1
    private val favorite: Int = 2
    private val history_all: Int = 3
    /**
     * Unlike the other ids, this one has no public starter; it is started only from the
     * history_all success callback.
     */
    private val history: Int = 4
    private val mDaoSession: DaoSession
    private val mService: ContrastService
    /**
     * Local browsing records collected by the history_all callback and read by historyRequestData
     * to build the history request body.
     */
    private val mDatas = ArrayList<CarHistory>()
    /**
     * Snapshot of the local comparison list taken by the LOAD request; contains checks against it
     * depend on how CarContrast defines equality.
     */
    private val mDaoData = ArrayList<CarContrast>()
    /**
     * Subscription from load(), kept so that the next load() call or onDestroy can dispose it.
     */
    private var dataObservable: Disposable? = null

    /**
     * Background delete task, kept so onDestroy can cancel it.
     */
    private var mTask: AsyncTask<Void, Void, List<CarContrast>>? = null
    /**
     * Set to true by the matching success paths, and never reset in this class.
     */
    var isFavoriteSuccess: Boolean = false
    var isHistorySuccess: Boolean = false
    var isRecommendSuccess: Boolean = false

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // Registers all producers, so the start methods only work once onCreate has run.
        makeRequest()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The pending delete is cancelled and the load() subscription disposed after the base
        // class tears down.
        cancelTask()
        dispose()
    }

    fun startLoad() {
        start(LOAD)
    }

    fun startFavorite() {
        start(favorite)
    }

    fun startRecommend() {
        start(recommend)
    }

    fun startHistory() {
        start(history_all)
    }

    private fun makeRequest() {
        val load = Observable.create(ObservableOnSubscribe<List<CarContrast>> { e ->
            mDaoSession.clear()
            // The session is cleared first so the query reads fresh rows instead of cached
            // entities, newest Millis first; a null DAO chain yields an empty list.
            val list = mDaoSession?.carContrastDao?.queryBuilder()?.orderDesc(CarContrastDao.Properties.Millis)?.list() ?: emptyList()
            mDaoData.clear()
            if (list.isNotEmpty()) {
                mDaoData.addAll(list)
            }
            // The list is emitted even when empty, so zip still pairs it with the network result.
            e.onNext(list)
            e.onComplete()
        })
        // A network error is replaced with a fallback value, so zip always emits and the local
        // list is still delivered when offline.
        val netObservable = mService.getRecommendCarInfo().map(ResultFunc<ContrastRecommend>())
                .onErrorReturn({ ContrastRecommend(true) })
        // 合并本地对比列表与推荐车型
        val zip = Observable.zip(load, netObservable, BiFunction<List<CarContrast>, ContrastRecommend, ContrastRecommend> { carContrasts, contrastRecommend ->
            val contrast = ContrastRecommend()
            // The combined result holds the local list in dataCarList and the converted
            // recommendations in netCarList, with the failure flag copied over.
            if (carContrasts != null) {
                contrast.dataCarList = carContrasts
            }
            if (contrastRecommend != null) {
                // This overwrites isRecommendSuccess on every LOAD, so a failed fetch here resets
                // it to false.
                isRecommendSuccess = !contrastRecommend.isLoadFailure
                contrast.isLoadFailure = contrastRecommend.isLoadFailure
                val carList = contrastRecommend.carList
                val netContrasts = ArrayList<CarContrast>()
                if (carList != null) {
                    for (recommendItem in carList) {
                        val carContrast = CarContrast()
                        carContrast.id = recommendItem.carId
                        carContrast.seriesId = recommendItem.seriesId
                        carContrast.year = recommendItem.carYear
                        carContrast.seriesName = recommendItem.seriesName
                        carContrast.name = recommendItem.carName
                        carContrast.imageUrl = recommendItem.imageUrl
                        carContrast.price = recommendItem.guidePrice
                        carContrast.saleType = recommendItem.saleType
                        carContrast.type = 4
                        netContrasts.add(carContrast)
                    }
                    contrast.netCarList = netContrasts
                    // Example: local list [A], network returns [A, B]; A gets enable = true and B
                    // keeps its default.
                    if (carContrasts != null && carContrasts.isNotEmpty() && carList.size != 0) {
                        for (carContrast in netContrasts) {
                            if (carContrasts.contains(carContrast)) {
                                carContrast.enable = true
                            }
                        }
                    }
                }
            }
            contrast
        })
        produce(LOAD, Strategy.DELIVER_ONLY_ONCE,
                {
                    zip.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                },
                { interactor, s ->
                    if (s != null) {
                        interactor.onLoadSuccess(s)
                    }
                },
                { interactor, throwable ->
                    val error = (throwable as? ResultResponseException)?.message ?: sGetApplicationContext().getString(R.string.text_net_error)
                    interactor.onLoadFailure(error)
                })
        produce(recommend, Strategy.DELIVER_ONLY_ONCE,
                {
                    // A standalone recommend refresh; unlike LOAD, its errors go to
                    // recommendFailure and leave isRecommendSuccess untouched.
                    mService.getRecommendCarInfo().map(ResultFunc())
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                },
                { interactor, s ->
                    if (s != null) {
                        isRecommendSuccess = true
                        val carList = s.carList
                        val carContrasts = ArrayList<CarContrast>()
                        if (carList != null) {
                            for (recommendItem in carList) {
                                val carContrast = CarContrast()
                                carContrast.id = recommendItem.carId
                                carContrast.seriesId = recommendItem.seriesId
                                carContrast.year = recommendItem.carYear
                                carContrast.seriesName = recommendItem.seriesName
                                carContrast.name = recommendItem.carName
                                carContrast.imageUrl = recommendItem.imageUrl
                                carContrast.price = recommendItem.guidePrice
                                carContrast.saleType = recommendItem.saleType
                                carContrast.type = 4
                                carContrasts.add(carContrast)
                            }
                            for (carContrast in carContrasts) {
                                // Checked against mDaoData from the last LOAD, so enable flags
                                // reflect the local list as it was then.
                                if (mDaoData.contains(carContrast)) {
                                    carContrast.enable = true
                                }
                            }
                        }
                        interactor.recommendSuccess(carContrasts)
                    }
                }, { interactor, throwable ->
            interactor.recommendFailure()
        })
        /**
         * 获取收藏车型
         */
        produce(favorite, Strategy.DELIVER_ONLY_ONCE,
                {
                    mService.getFavoriteCarInfo().map(ResultFunc())
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                },
                { interactor, s ->
                    if (s != null) {
                        isFavoriteSuccess = true
                        val carList = s.carList
                        val carContrasts = ArrayList<CarContrast>()
                        if (carList != null) {
                            for (favoriteCar in carList) {
                                val carContrast = CarContrast()
                                carContrast.id = favoriteCar.id
                                carContrast.seriesId = favoriteCar.seriesId
                                carContrast.year = favoriteCar.carYear
                                carContrast.seriesName = favoriteCar.seriesName
                                carContrast.name = favoriteCar.carName
                                carContrast.imageUrl = favoriteCar.imageUrl
                                carContrast.price = favoriteCar.price
                                carContrast.saleType = favoriteCar.saleType
                                carContrast.type = 4
                                carContrasts.add(carContrast)
                            }
                        }
                        // With a null carList this loop runs over an empty list, and
                        // favoriteSuccess still receives an empty result.
                        for (carContrast in carContrasts) {
                            if (mDaoData.contains(carContrast)) {
                                carContrast.enable = true
                            }
                        }
                        interactor.favoriteSuccess(carContrasts)
                    }
                }, { interactor, throwable ->
            interactor.favoriteFailure()
        })

        // 本地浏览记录不为空时再请求详情
        produce(history_all, Strategy.DELIVER_ONLY_ONCE,
                {
                    // Reads up to 50 undeleted local history records on the IO scheduler.
                    queryAll().subscribeOnIO().observeOnMainThread()
                },
                { interactor, s ->

                    if (s.isNotEmpty()) {
                        mDatas.addAll(s)
                        // mDatas must be filled before history starts, because its producer builds
                        // the request body from mDatas.
                        start(history)
                    } else {
                        isHistorySuccess = true
                        // With no local records no network call is made, and the history counts as
                        // loaded.
                        interactor.loadHistoryEmpty()
                    }
                }, { interactor, throwable ->
            interactor.historyFailure(sGetApplicationContext().getString(R.string.text_net_error))
        })
        produce(history, Strategy.DELIVER_ONLY_ONCE,
                {
                    // historyRequestData is evaluated here, when the producer runs, so it
                    // serializes the current contents of mDatas.
                    mService.loadHistory(historyRequestData).subscribeOnIO().observeOnMainThread()
                            .convert<History>()
                },
                { interactor, data ->
                    isHistorySuccess = true
                    // isHistorySuccess is already true at this point even if data.list is null, in
                    // which case an empty list is delivered.
                    val datas = data.list
                    val carContrasts = ArrayList<CarContrast>()
                    if (datas != null) {
                        for (carContrast in datas) {
                            val contrast = CarContrast()
                            contrast.id = carContrast.id
                            contrast.seriesId = carContrast.seriesId
                            contrast.year = carContrast.carYear
                            contrast.seriesName = carContrast.seriesName
                            contrast.name = carContrast.carName
                            contrast.imageUrl = carContrast.imageUrl
                            contrast.price = carContrast.price
                            contrast.saleType = carContrast.saleType
                            contrast.type = 4
                            carContrasts.add(contrast)
                        }
                        for (carContrast in carContrasts) {
                            if (mDaoData.contains(carContrast)) {
                                carContrast.enable = true
                            }
                        }
                    }
                    interactor.historySuccess(carContrasts)
                }, { interactor, throwable ->
            interactor.historyFailure(sGetApplicationContext().getString(R.string.text_net_error))
        })
    }

    fun load() {
        // Any earlier load() subscription is dropped, so only the latest query can reach the view.
        dispose()
        val load = Observable.create(ObservableOnSubscribe<List<CarContrast>> { e ->
            mDaoSession.clear()
            val list = mDaoSession?.carContrastDao?.queryBuilder()?.orderDesc(CarContrastDao.Properties.Millis)?.list() ?: emptyList()
            e.onNext(list)
            e.onComplete()
        })
        // The view is null-checked at delivery, so results are dropped when no view is attached;
        // mDaoData is not refreshed by this path.
        dataObservable = load.subscribeOnIO().observeOnMainThread().subscribe { carContrasts -> view?.onContrastLoad(carContrasts) }
    }


    private val historyRequestData: String
        get() {
            val entities = ArrayList<HistoryRequestEntity>()
            for (carHistory in mDatas) {
                val entity = HistoryRequestEntity(carHistory.historyRequestId, carHistory.historyRequestType)
                entities.add(entity)
            }
            val gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
            // The branch routes the call through the NBSGsonInstrumentation wrapper whenever the
            // builder output is a Gson instance.
            return (if (gson is Gson) NBSGsonInstrumentation.toJson(gson, entities) else gson.toJson(entities))
        }

    fun delete(data: List<CarContrast>) {
        // The items are copied so that later changes to the caller's list don't affect what the
        // background thread deletes.
        val deleteItems = ArrayList(data)
        mTask = object : AsyncTask<Void, Void, List<CarContrast>>() {

            override fun doInBackground(vararg params: Void): List<CarContrast>? {
                // deleteInTx removes all the items in one database transaction.
                mDaoSession.carContrastDao.deleteInTx(deleteItems)
                // Nothing is returned or posted back, so neither the view nor mDaoData learns that
                // the delete finished.
                return null
            }
        }
        mTask!!.execute()
    }


    private fun queryAll(): Observable<List<CarHistory>> {
        return Observable.create(ObservableOnSubscribe<List<CarHistory>> { e ->
            val select = mDaoSession.carHistoryDao
                    .queryBuilder().where(CarHistoryDao.Properties.IsDelete.eq(false)).orderDesc(CarHistoryDao.Properties.Millis).limit(50).build()
            // Only records with IsDelete false are read, newest Millis first, capped at 50; if the
            // query or its list is null, nothing is emitted and the stream never completes.
            if (select != null) {
                val history = select.list()
                if (history != null) {
                    e.onNext(history)
                    e.onComplete()
                }
            }
        })
    }

    private fun cancelTask() {
        val task = mTask
        // cancel(true) may interrupt the worker thread, but a transaction already under way may
        // still finish.
        if (task != null && !task.isCancelled) {
            task.cancel(true)
        }
    }

    private fun dispose() {
        val observable = dataObservable
        if (observable != null && !observable.isDisposed) {
            observable.dispose()
        }
    }

    init {
        // The writable database is opened when the presenter is constructed, on the constructing
        // thread.
        val helper = AppSQLiteOpenHelper.getHelper(sGetApplicationContext())
        val db = helper.writableDatabase
        val daoMaster = DaoMaster(db)
        mDaoSession = daoMaster.newSession()
        // One Retrofit service instance serves all the network requests above.
        mService = RetrofitManager.retrofit.create(ContrastService::class.java)
    }
}
