/*
 * Loads the car detail for the content view by calling the whole-info endpoint with type 1.
 * onCreate registers the request under LOAD, and loadDetail stores the ids and then starts it. The
 * response is unwrapped by ResultFunc, fetched on an IO thread and delivered on the main thread to
 * onSuccess, or to onFailure for any error.
 */
package com.dorrorel.comp.cars.presenter

import android.os.Bundle

import com.dorrorel.comp.cars.interactor.CarsContentDetailInteractor
import com.dorrorel.comp.cars.service.CarsDetailService
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.data.entity.CarsDetailInfo
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers

import nucleus5.presenter.Factory

class CarsContentDetailPresenter : BasePresenter<CarsContentDetailInteractor<CarsDetailInfo>>() {
    private var seriesId: Long = 0L
    private var carId: Long = 0L

    private val LOAD = 1

    private val mService = RetrofitManager.retrofit.create(CarsDetailService::class.java)

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // Registers the LOAD request here so that a later start(LOAD) in loadDetail has a request
        // to run.
        createLoadRequest()
    }

    private fun createLoadRequest() {
        produce(LOAD, Strategy.DELIVER_ONLY_ONCE,
                Factory<Observable<CarsDetailInfo>> { mService.getWholeInfo(seriesId, carId, 1).map(ResultFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) },
                BiConsumer { view: CarsContentDetailInteractor<CarsDetailInfo>, t: CarsDetailInfo -> view.onSuccess(t) },
                BiConsumer { view: CarsContentDetailInteractor<CarsDetailInfo>, _: Throwable -> view.onFailure() })
    }



    /**
     * The ids are assigned before start(LOAD) because the factory reads these fields when it
     * builds the request.
     */
    fun loadDetail(seriesId: Long, carId: Long) {
        this.seriesId = seriesId
        this.carId = carId

        start(LOAD)
    }
}
