/*
 * Collects the inputs of a price-inquiry request (user name and phone, province and city, chosen
 * car series) and sends them through AskPriceService when askPrice is called. onCreate registers
 * the request once under the PUSH id, and its lambda reads the fields only when start(PUSH) runs,
 * so the setters must be called before askPrice for their values to be sent. The response is
 * delivered on the main thread and passed to the interactor as either a success or a failure
 * message. The id and type from setParam are stored and exposed but are not part of the request.
 */
package com.dorrorel.activity.ui.askprice.askprice

import android.os.Bundle
import android.text.TextUtils

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.askprice.AskPriceService
import com.dorrorel.activity.ui.askprice.entity.SeriesItem
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.data.entity.Response
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import retrofit2.Retrofit

class AskPricePopPresenter : BasePresenter<AskPricePopIteractor>() {

    var id: Int = 0
        private set
    var type: Int = 0
        private set

    private var userName: String? = null
    private var userPhone: String? = null

    private var provinceName : String? = null
    private var cityName : String? = null

    private var seriesItem = SeriesItem()

    /**
     * Request id used both to register the call in produce and to fire it in start, so the two
     * must stay equal.
     */
    private val PUSH = -1

    /**
     * Builds the service from the Retrofit instance stored in configuration under the "retrofit"
     * key; the cast throws if that entry is not a Retrofit.
     */
    private val mService = (sGetConfiguration("retrofit") as Retrofit).create(AskPriceService::class.java)

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // Because the request is registered here, askPrice only triggers it and never builds it.
        createRequest()
    }

    private fun createRequest() {
        produce(PUSH, Strategy.DELIVER_ONLY_ONCE, {
            // The field values are read each time the request runs, not at registration; the call
            // runs on the IO scheduler and its result is handled on the main thread.
            return@produce mService.pushInfo(provinceName, cityName, userName, userPhone,
                    seriesItem.desc, seriesItem.carName)
                    .map(ResultFunc<Response>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, { iteractor, response ->
            if (!TextUtils.isEmpty(response.errorMsg)) {
                // A non-empty errorMsg counts as failure even when the HTTP call succeeded.
                val message = response.errorMsg ?: sGetApplicationContext().getString(R.string.text_net_error)
                iteractor.onShowFailure(message)
            } else {
                // Falls back to a fixed success text when the server sends no message.
                val message = response.message ?: "已询价成功"
                iteractor.onShowSucceed(message)
            }
        })
        { iteractor, throwable ->
            val message = sGetApplicationContext().getString(R.string.text_net_error)
            // Any error from the chain is shown as the generic network error text.
            iteractor.onShowFailure(message)
        }
    }

    fun setParam(id: Int, type: Int) {
        this.id = id
        this.type = type
    }


    fun setSeriesItem(item: SeriesItem, iteractor : AskPricePopIteractor) {
        this.seriesItem = item
        item?.carName?.let {
            iteractor.setCarSeriesName(it)
        }
    }

    fun setReqParam(userName: String, userPhone: String) {
        this.userName = userName
        this.userPhone = userPhone
    }

    fun askPrice() {
        start(PUSH)
    }

    fun setCityInfo(provinceName: String?, name : String?,iteractor: AskPricePopIteractor) {
        this.provinceName = provinceName
        this.cityName = name

        // With no province, the city is sent for both, so (null, "X") stores "X" as province and
        // city.
        if(TextUtils.isEmpty(provinceName)) {
            this.provinceName = name
        }
        cityName?.let {
            iteractor.setCityName(it)
        }
    }

    /**
     * Returns an empty string instead of null when no series or name is set.
     */
    fun getCarName() : String{
        return seriesItem.carName?:""
    }

    fun getCityName() : String {
        return cityName?:""
    }
}
