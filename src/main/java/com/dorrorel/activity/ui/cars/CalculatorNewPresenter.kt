/*
 * Fetches calculator data for one car from a Retrofit service and passes either the response or a
 * failure to the attached interactor. onCreate registers the request under the REQUEST id, and
 * load stores the id and price before starting it. The factory therefore reads whatever mId and
 * price hold at start time, not at registration.
 */
package com.dorrorel.activity.ui.cars

import android.os.Bundle
import com.dorrorel.activity.ui.cars.Interactor.CalculatorNewInteractor
import com.dorrorel.activity.ui.cars.service.CalculatorService
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.data.entity.CalculatorResp
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers
import nucleus5.presenter.Factory

class CalculatorNewPresenter : BasePresenter<CalculatorNewInteractor>() {

    /**
     * Id shared by produce in makeRequest and start in load, so both calls must use this same
     * value.
     */
    private val REQUEST = -1
    private var mDisposable: Disposable? = null
    private var mId: Long = 0
    var price: Double = 0.0
        private set
    var carName:String=""
    private var mService: CalculatorService = RetrofitManager.retrofit.create(CalculatorService::class.java)

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        makeRequest()
    }

    override fun onDestroy() {
        super.onDestroy()
        mDisposable?.let{
            if (!it.isDisposed) {
                it.dispose()
                mDisposable = null
            }
        }
    }

    /**
     * This only stores the price; nothing is fetched until load starts the request again.
     */
    fun setCarPrice(price: Double) {
        this.price = price
    }

    fun load(id: Long, price: Double) {
        mId = id
        this.price = price
        start(REQUEST)
    }


    private fun makeRequest() {
        produce(REQUEST,
                Strategy.DELIVER_ONLY_ONCE,
                Factory {
                    // toInt truncates toward zero, so a price of 12999.9 is sent as 12999.
                    mService.getCalculatorData(mId,price.toInt())
                            .map(ResultFunc<CalculatorResp>())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                BiConsumer { interactor, resp ->
                    resp?.let {
                        interactor.onCalculatorSuccess(it)
                    }
                },
                BiConsumer { interactor, _ ->
                    interactor.onCalculatorFailure()
                }
        )
    }
}
