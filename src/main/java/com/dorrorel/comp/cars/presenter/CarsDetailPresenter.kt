/*
 * Loads the car detail for the container view by calling the whole-info endpoint with type 0, not
 * the type 1 used by the content presenter. The request is registered under LOAD in onCreate.
 * loadDetail first tells the given view that loading has begun, then stores the ids and starts the
 * request. The result or failure is delivered on the main thread to the attached view's onSuccess
 * or onFailure.
 */
package com.dorrorel.comp.cars.presenter

import android.os.Bundle

import com.dorrorel.comp.cars.interactor.CarsDetailContainerInteractor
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

class CarsDetailPresenter : BasePresenter<CarsDetailContainerInteractor<CarsDetailInfo>>() {
    private var seriesId: Long = 0L
    private var carId: Long = 0L
    private var parent: CarsDetailContainerInteractor<CarsDetailInfo>? = null

    private val LOAD = 1

    private val mService = RetrofitManager.retrofit.create(CarsDetailService::class.java)

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createLoadRequest()
    }

    private fun createLoadRequest() {
        produce(LOAD, Strategy.DELIVER_ONLY_ONCE,
                Factory<Observable<CarsDetailInfo>> { mService.getWholeInfo(seriesId, carId, 0).map(ResultFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) },
                BiConsumer { view: CarsDetailContainerInteractor<CarsDetailInfo>, t: CarsDetailInfo -> view.onSuccess(t) },
                BiConsumer { view: CarsDetailContainerInteractor<CarsDetailInfo>, _: Throwable -> view.onFailure() })
    }

    fun loadDetail(seriesId: Long, carId: Long, view: CarsDetailContainerInteractor<CarsDetailInfo>) {
        // Called directly on the passed view before the request starts, so the view can react even
        // before the presenter delivers anything.
        view.onLoadStart()

        this.seriesId = seriesId
        this.carId = carId
        this.parent = view

        // The factory reads the ids just assigned, for example seriesId 5 and carId 9, with type
        // 0.
        start(LOAD)
    }
}
