/*
 * Loads car series detail for a series and city by fetching a header section and a bottom section
 * together and merging them into one CarSeriesInfo, and it adds or removes the series as a
 * favorite. Three requests are registered in onCreate under integer ids. The public methods store
 * the series, city or action in fields and then call start with an id. Each factory reads those
 * fields when it runs, so the fields must be set before start. Results reach the
 * CarSeriesInteractor view on the main thread, and the cached load always hands over to the
 * network load afterwards.
 */
package com.dorrorel.activity.ui.cars.presenter

import android.os.Bundle
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.cars.Interactor.CarSeriesInteractor
import com.dorrorel.activity.ui.cars.service.CarSeriesService
import com.dorrorel.activity.util.ExposeExtension
import com.dorrorel.comp.db.dao.DaoSession
import com.dorrorel.comp.db.data.CarContrast
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.data.entity.CarSeriesInfo
import com.dorrorel.data.entity.RequestResult
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import nucleus5.presenter.Factory
import retrofit2.Retrofit

class CarSeriesPresenterNew : BasePresenter<CarSeriesInteractor>() {

    /**
     * Request ids passed to produce and start; each id maps to one factory plus its success and
     * error consumers registered in createRequest.
     */
    private val CAR_SERIES_LOAD = 1

    private val CAR_SERIES_FAVORITE = 2

    private val CAR_SERIES_LOAD_CACHE = 3

    /**
     * Built from the Retrofit instance stored in the configuration under "retrofit".
     */
    private val mService: CarSeriesService =
        sGetConfiguration<Retrofit>("retrofit").create(CarSeriesService::class.java)

    /**
     * Kept so the success callback can tell the view whether the finished call was an add or a
     * remove.
     */
    private var mFavorite = true

    /**
     * Sent as the type argument of every favorite request; nothing in this class changes it.
     */
    private var mType = 1

    private var mSeriesId = 0
    private var mCityId = 0

    /**
     * Replaced with ACTION_ADD or ACTION_DEL before each favorite request is started.
     */
    private var mAction = "ADD"

    private val ACTION_ADD = "add"
    private val ACTION_DEL = "del"

    private var isWholeLink = ""

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // Registers the factories before any start call can run one of the three ids.
        createRequest()
    }

    /**
     * Only stores the ids; nothing is requested until a later start.
     */
    fun init(seriesId: Int, cityId: Int) {
        mSeriesId = seriesId
        mCityId = cityId
    }

    fun load(seriesId: Int, cityId: Int) {
        mSeriesId = seriesId
        mCityId = cityId
        start(CAR_SERIES_LOAD)
    }

    fun loadCache(seriesId: Int, cityId: Int){
        mSeriesId = seriesId
        mCityId = cityId
        // Both the success and error consumers of the cache request start CAR_SERIES_LOAD, so this
        // call always ends in a network refresh as well.
        start(CAR_SERIES_LOAD_CACHE)
    }

    fun addOrRemoveFavorite(seriesId: Int, isAdd: Boolean) {
        mSeriesId = seriesId
        mFavorite = isAdd
        // For example, isAdd true sends "add" and false sends "del".
        mAction = if (mFavorite) ACTION_ADD else ACTION_DEL
        start(CAR_SERIES_FAVORITE)
    }

    /**
     * Reads every contrast row on the io thread and passes the list to the given view on the main
     * thread, outside the produce/start mechanism.
     */
    fun loadContrast(daoSession: DaoSession, fragment: CarSeriesInteractor) {
        Observable.create<List<CarContrast>> {
            it.onNext(daoSession.carContrastDao.loadAll())
            it.onComplete()
        }.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { fragment.onContrastListLoaded(it) }
    }

    private fun createRequest(){
        produce(CAR_SERIES_LOAD, Strategy.DELIVER_ONLY_ONCE, object : Factory<Observable<CarSeriesInfo>> {
            override fun create(): Observable<CarSeriesInfo> {
                // The third argument is false here and true in the cache request; that is the only
                // difference between the two fetches.
                val headerObservable = mService.getSeriesHeaderInfo(mSeriesId, mCityId, false).map(ResultFunc())
                val bottomObservable = mService.getSeriesBottomInfo(mSeriesId, mCityId, false).map(ResultFunc())

                // header info carries the bottom section's recommendations, used-car list and ad
                return Observable.zip(
                    headerObservable,
                    bottomObservable,
                    BiFunction<CarSeriesInfo, CarSeriesInfo, CarSeriesInfo> { headerCarSeries, bottomCarSeries ->
                        val carSeriesInfo = CarSeriesInfo()
                        var detailInfo = carSeriesInfo
                        headerCarSeries?.let {
                            detailInfo = headerCarSeries
                        }
                        // The header object is returned and receives three fields from the bottom
                        // response. For example, the header's own data is kept, while the
                        // recommendations, used-car list and adInfo come from the bottom response.
                        val series = detailInfo
                        series?.let {
                            bottomCarSeries?.let {
                                series.recommendCarSeries = bottomCarSeries.recommendCarSeries
                                series.useCarList = bottomCarSeries.useCarList
                                series.adInfo = bottomCarSeries.adInfo
                            }
                        }
                        series
                    }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())

            }
        }, object : BiConsumer<CarSeriesInteractor, CarSeriesInfo> {
            override fun accept(fragment: CarSeriesInteractor, result: CarSeriesInfo?) {
                result?.let {
                    fragment.onRefreshSuccess(result)
                    // Ad exposure is reported only after a network load; the cache success path
                    // never calls expose.
                    expose(result)
                }
            }
        }, BiConsumer { fragment, throwable ->
            fragment.onRefreshFailure(sGetApplicationContext().getString(R.string.text_net_error))
        })

        produce(CAR_SERIES_LOAD_CACHE, Strategy.DELIVER_ONLY_ONCE, object : Factory<Observable<CarSeriesInfo>> {
            override fun create(): Observable<CarSeriesInfo> {

                val headerObservable = mService.getSeriesHeaderInfo(mSeriesId, mCityId, true).map(ResultFunc())
                val bottomObservable = mService.getSeriesBottomInfo(mSeriesId, mCityId, true).map(ResultFunc())

                return Observable.zip(
                    headerObservable,
                    bottomObservable,
                    BiFunction<CarSeriesInfo, CarSeriesInfo, CarSeriesInfo> { headerCarSeries, bottomCarSeries ->
                        var detailInfo = headerCarSeries ?: CarSeriesInfo()
                        detailInfo?.let {
                            bottomCarSeries?.let {
                                detailInfo.recommendCarSeries = bottomCarSeries.recommendCarSeries
                                detailInfo.useCarList = bottomCarSeries.useCarList
                                detailInfo.adInfo = bottomCarSeries.adInfo
                            }
                        }
                        detailInfo
                    }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())

            }
        }, object : BiConsumer<CarSeriesInteractor, CarSeriesInfo> {
            override fun accept(fragment: CarSeriesInteractor, result: CarSeriesInfo?) {
                result?.let {
                    fragment.onCacheSuccess(result)
                }
                // Cached data is shown first, and the network load then delivers a refresh through
                // onRefreshSuccess.
                start(CAR_SERIES_LOAD)
            }
        }, object : BiConsumer<CarSeriesInteractor, Throwable>{
            override fun accept(fragment: CarSeriesInteractor?, throwable: Throwable?) {
                // A cache failure is not reported to the view; control passes straight to the
                // network load.
                start(CAR_SERIES_LOAD)
            }
        })

        produce(CAR_SERIES_FAVORITE, Strategy.DELIVER_ONLY_ONCE, object : Factory<Observable<RequestResult>> {
            override fun create(): Observable<RequestResult> {
                // mAction, mType and mSeriesId are read when the factory runs, so the values set
                // by addOrRemoveFavorite just before start are used.
                return mService.favoritesCar(mAction, mType, mSeriesId).map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }
        }, object : BiConsumer<CarSeriesInteractor, RequestResult> {
            override fun accept(fragment: CarSeriesInteractor, result: RequestResult) {
                // A result that is not a success goes to the failure callback with the server's
                // message, while transport errors get the generic network-error string.
                if (result != null && result.isSuccess) {
                    fragment.addOrRemoveFavoriteSuccess(result.message, mFavorite)
                } else {
                    fragment.addOrRemoveFavoriteFailure(result!!.message)
                }
            }
        }, BiConsumer { fragment, throwable ->
            fragment.addOrRemoveFavoriteFailure(sGetApplicationContext().getString(R.string.text_net_error))
        })
    }

    /**
     * Reports the main advertisement's exposure URL and then the attached adInfo's URL. adInfo is
     * only examined when advertisement is non-null, and empty URLs are skipped.
     */
    private fun expose(carSeries: CarSeriesInfo) {
        try {
            if (carSeries.advertisement != null) {
                val adMonitorUrl = carSeries.advertisement.exposureUrl
                if (adMonitorUrl != null && !adMonitorUrl.isEmpty()) {
                    ExposeExtension.exposeUrls(adMonitorUrl)
                }

                if (carSeries.adInfo != null) {
                    val attachAdInfoMonitorUrl = carSeries.adInfo.exposureUrl
                    if (attachAdInfoMonitorUrl != null && !attachAdInfoMonitorUrl.isEmpty()) {
                        ExposeExtension.exposeUrls(carSeries.adInfo.exposureUrl)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
