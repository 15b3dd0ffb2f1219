/*
 * Loads car configuration comparison data from a Retrofit service and delivers it to a
 * CarConfigInterator view. Public methods such as load, cache, filter and singleCarLoad store
 * request parameters in shared fields and then call start with an id. The pipeline that a create
 * method registered under that id in onCreate reads those fields, fetches on the io scheduler and
 * handles the result on the main thread. Successful results are fed into the CarCompareUtil
 * singleton before the view callback runs. onDestroy cancels any pending city lookup and clears
 * the cache flag.
 */
package com.dorrorel.activity.ui.cars.carconfig

import android.content.Context
import android.os.AsyncTask
import android.os.Bundle
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.cars.util.CarCompareUtil
import com.dorrorel.comp.db.AppSQLiteOpenHelper
import com.dorrorel.comp.db.dao.DaoMaster
import com.dorrorel.comp.db.dao.DaoSession
import com.dorrorel.comp.geo.utils.LocationUtil
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.data.entity.Car
import com.dorrorel.data.entity.CompareResult
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit

class CarConfigPresenter : BasePresenter<CarConfigInterator<CompareResult>>() {
    /**
     * Pipeline ids: each public entry method starts the id that its create method registered in
     * onCreate, so the values must stay distinct.
     */
    private val configLoad = 3
    private val filterLoad = 4
    private val configCache = 5
    private val buildSelectCarInfo = 9
    private val singleLoad = 8
    private val mService: CarConfigService
    /**
     * Request parameters shared by all service pipelines. Every getParamsConfig call sends the
     * whole set, so a value keeps what the last entry method to assign it set; for example, load
     * and singleCarLoad leave carYear and the other filter fields as the last filter call set
     * them.
     */
    private var action: Int? = null
    private var seriesId: Long? = null
    private var cityId: Long? = null
    private var carId: String? = null
    private var carYear: String? = null
    private var transmission: String? = null
    private var displacement: String? = null
    private var peakpower: String? = null
    private var pedm: String? = null
    /**
     * Only the latest task from requestCity is kept, so onDestroy can cancel just that one.
     */
    private var mCityTask: AsyncTask<*, *, *>? = null

    /**
     * Set true only by a successful cache pipeline and cleared in onDestroy. A failed cache
     * request leaves it false because that pipeline's error callback does nothing.
     */
    private var isCacheSuccess = false
    /**
     * Kept until the buildSelectCarInfo pipeline reads it on the io scheduler.
     */
    private var cars: List<Car>? = null
    private var mDaoSession: DaoSession? = null

    fun getCacheSuccess(): Boolean {
        return isCacheSuccess
    }

    init {
        val retrofit = sGetConfiguration("retrofit") as Retrofit
        mService = retrofit.create<CarConfigService>(CarConfigService::class.java!!)
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        val helper = AppSQLiteOpenHelper.getHelper(sGetApplicationContext())
        val db = helper.writableDatabase
        mDaoSession = DaoMaster(db).newSession()

        createCarConfigLoad()
        createCarConfigCache()
        createCarConfigFilter()
        createBuildSelectCarInfo()
        createSingleCarLoad()
    }

    fun filter(seriesId: Long, cityId: Long, action: Int, carYear: String?, transmission: String?, displacement: String?, peakpower: String?, pedm: String?, carId: String?) {
        this.seriesId = seriesId
        this.cityId = cityId
        this.action = action
        this.carYear = carYear
        this.transmission = transmission
        this.displacement = displacement
        this.peakpower = peakpower
        this.pedm = pedm
        this.carId = carId
        start(filterLoad)
    }

    fun load(seriesId: Long, carId: String, cityId: Long, action: Int) {
        this.seriesId = seriesId
        this.carId = carId
        this.cityId = cityId
        this.action = action
        start(configLoad)
    }

    fun cache(seriesId: Long, carId: String, cityId: Long, action: Int) {
        this.seriesId = seriesId
        this.carId = carId
        this.cityId = cityId
        this.action = action
        start(configCache)
    }

    private fun createCarConfigFilter() {
        // On success this builds the result, feeds a cloneMe copy into the CarCompareUtil manager
        // without conditions, and hands the original to onFilterSuccess. Failures show the network
        // error text through onToastFailure.
        produce(filterLoad, Strategy.DELIVER_ONLY_ONCE, {
            // The factory lambda reads the fields when the pipeline runs, not when it is
            // registered, so filter must assign them before calling start.
            mService.getParamsConfig(seriesId, cityId, action, carYear, transmission, displacement, peakpower, pedm, carId)
                    .map(ResultFunc<CompareResult>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, { compareCarConfigInterator, compareResult ->
            compareResult.build()
            val `object` = compareResult.cloneMe()
            val manager = CarCompareUtil.getInstance()
            manager.buildAllData(`object`.getCars(), `object`.getConfigs())
            compareCarConfigInterator.onFilterSuccess(compareResult)
        }) { compareCarConfigInterator, throwable -> compareCarConfigInterator.onToastFailure(sGetApplicationContext().getString(R.string.text_net_error)) }

    }

    private fun createCarConfigLoad() {
        // Failures here go through onRefreshFailure, unlike filter and singleCarLoad, which use
        // onToastFailure.
        produce(configLoad, Strategy.DELIVER_ONLY_ONCE, {
            mService.getParamsConfig(seriesId, cityId, action, carYear, transmission, displacement, peakpower, pedm, carId)
                    .map(ResultFunc<CompareResult>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, { compareCarConfigInterator, compareResult ->
            compareResult.build()
            // Load and cache also build and init conditions and pass getCondition() to
            // buildAllData, which filter does not do.
            compareResult.buildConditions()
            compareResult.initConditions()
            val `object` = compareResult.cloneMe()
            // Because null never equals 0L, this only skips the manager when seriesId is exactly
            // 0. With null or 12, buildAllData runs; with 0 it does not, yet onRefreshSuccess
            // still fires.
            if (seriesId == null || seriesId != 0L) {
                val manager = CarCompareUtil.getInstance()
                manager.buildAllData(`object`.getCars(), `object`.getConfigs(), compareResult.getCondition())
            }
            compareCarConfigInterator.onRefreshSuccess(compareResult)
        }) { compareCarConfigInterator, throwable -> compareCarConfigInterator.onRefreshFailure(sGetApplicationContext().getString(R.string.text_net_error)) }
    }


    private fun createCarConfigCache() {
        produce(configCache, Strategy.DELIVER_ONLY_ONCE, {
            // Same request as load with an extra true argument. The result path matches load apart
            // from setting isCacheSuccess, and errors are dropped without any callback.
            mService.getParamsConfig(seriesId, cityId, action, carYear, transmission, displacement, peakpower, pedm, carId, true)
                    .map(ResultFunc<CompareResult>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, { compareCarConfigInterator, compareResult ->
            isCacheSuccess = true
            compareResult.build()
            compareResult.buildConditions()
            compareResult.initConditions()
            val `object` = compareResult.cloneMe()
            if (seriesId == null || seriesId != 0L) {
                val manager = CarCompareUtil.getInstance()
                manager.buildAllData(`object`.getCars(), `object`.getConfigs(), compareResult.getCondition())
            }
            compareCarConfigInterator.onRefreshSuccess(compareResult)
        },
                { _, _ -> })
    }

    fun requestCity(context: Context, listener: LocationUtil.OnCityByUsedListener) {
        mCityTask = LocationUtil.get().requestCityByUsed(context, listener)
    }


    fun buildSelectCarInfo(cars: List<Car>) {
        this.cars = cars
        start(buildSelectCarInfo)
    }

    private fun createBuildSelectCarInfo() {
        produce(buildSelectCarInfo, Strategy.DELIVER_ONLY_ONCE, {
            // Runs the CarCompareUtil selection on the io scheduler. getSelectConfigs(cars) is
            // called first, then the list from the no-argument getSelectConfigs is emitted once
            // and the stream completes.
            Observable.create { e: ObservableEmitter<List<CompareResult.Config>> ->
                val manager = CarCompareUtil.getInstance()
                manager.getSelectConfigs(cars)
                e.onNext(manager.getSelectConfigs())
                e.onComplete()
            }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, { compareCarConfigInterator, configs ->
            compareCarConfigInterator.onSelectSuccess(configs)
        }) { _, _ -> }
    }

    fun singleCarLoad(seriesId: Long, cityId: Long, action: Int, carId: String) {
        this.seriesId = seriesId
        this.cityId = cityId
        this.action = action
        this.carId = carId
        start(singleLoad)
    }

    private fun createSingleCarLoad() {
        produce(singleLoad, Strategy.DELIVER_ONLY_ONCE, {
            mService.getParamsConfig(seriesId, cityId, action, carYear, transmission, displacement, peakpower, pedm, carId)
                    .map(ResultFunc<CompareResult>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, { compareCarConfigInterator, compareResult ->
            compareResult.build()
            val manager = CarCompareUtil.getInstance()
            // Passes compareResult's cars and configs to addData directly, without cloneMe and
            // without the buildAllData call that the other pipelines make.
            manager.addData(compareResult.cars, compareResult.configs)
            compareCarConfigInterator.onSingleCarSuccess(compareResult)
        }) { objectCompareCarConfigInterator, throwable -> objectCompareCarConfigInterator.onToastFailure(sGetApplicationContext().getString(R.string.text_net_error)) }
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelTask()
        // Reset so that getCacheSuccess reports false until another cache request succeeds.
        isCacheSuccess = false
    }

    private fun cancelTask() {
        // Skips a task that is already cancelled; cancel(true) lets a running lookup be
        // interrupted.
        if (mCityTask != null && !mCityTask!!.isCancelled) {
            mCityTask!!.cancel(true)
        }
    }
}
