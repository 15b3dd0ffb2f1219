/*
 * Turns the user's chosen filter conditions into query fields, asks the car config service how
 * many cars match, and passes the count or a network error to the view. onCreate registers one
 * request factory under the id configFilter. filterCars then tells the view that filtering began,
 * rebuilds the fields from the condition list and starts that request. The factory lambda reads
 * the fields each time it is invoked, so handleParams runs before start. getBundleData should run
 * earlier, or seriesId and cityId go out as null.
 */
package com.dorrorel.activity.ui.cars.carconfig.configfilter

import android.os.Bundle
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.cars.carconfig.CarConfigService
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.data.entity.ContrastCarCondition
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit

class CarConfigFilterPresenter : BasePresenter<CarConfigFilterInterator>() {

    /**
     * Built from the Retrofit instance stored under the "retrofit" configuration key; the cast
     * throws if that entry is anything else.
     */
    private val mService: CarConfigService = (sGetConfiguration("retrofit") as Retrofit).create(CarConfigService::class.java)

    private var seriesId: Long? = null
    private var cityId: Long? = null

    /**
     * These five fields are written only by handleParams. Each stays null until a condition of its
     * type arrives, and it keeps its old value when a later list lacks that type.
     */
    var carYear: String? = null
            private set

    var transmission: String? = null
            private set

    var displacement: String? = null
            private set

    var peakpower: String? = null
            private set

    var pedm: String? = null
            private set

    /**
     * The same id links the factory registered in createConfigFilter to the start call in
     * filterCars.
     */
    private val configFilter = 1;
    private val keyTypeCarYear = "carYear"
    private val keyTypeTransmission = "transmission"
    private val keyTypeDisplacement = "displacement"
    private val keyTypePeakpower = "peakpower"
    private val keyTypePedm = "pedm"
    private var action = 2

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createConfigFilter()
    }

    fun getBundleData(bundle: Bundle?) {
        if (bundle != null) {
            // Bundle.getLong returns 0 for a missing key, so an absent id is sent as 0 rather than
            // null.
            seriesId = bundle.getLong("series_id")
            cityId = bundle.getLong("city_id")
        }
    }

    fun filterCars(datas: List<ContrastCarCondition>, view: CarConfigFilterInterator) {
        view.onFilterBegin()
        handleParams(datas)
        start(configFilter)
    }

    private fun createConfigFilter() {
        produce(configFilter, Strategy.DELIVER_ONLY_ONCE,
                {
                    mService.getParamsConfig(seriesId, cityId, action, carYear, transmission, displacement, peakpower, pedm , "")
                            .map(ResultFunc())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                BiConsumer { view, result ->
                    view.onFilterSuccess(result.conditionalCarCount)

                },
                BiConsumer { view, throwable ->
                    val msg = throwable.message

                    // Whatever the throwable says, the view always receives this one localized
                    // network-error text.
                    val errMsg: String = sGetApplicationContext().getString(R.string.text_net_error)
                    view.onFilterFail(errMsg)

                }
        )
    }


    /**
     * Matches each condition by its type string; conditions with any other type are ignored.
     */
    private fun handleParams(datas: List<ContrastCarCondition>) {

        for (condition in datas) {
            val values = condition.values
            val type = condition.type

            val varValues = ArrayList<ContrastCarCondition.ContrastCarValue>()

            for (value in values) {
                // A value counts only when it is both selected and enabled.
                if (value.isSelected && value.isEnable) {
                    varValues.add(value)
                }
            }

            if (type == keyTypeCarYear) {

                // Only the last qualifying value survives. With "2018" and "2019" selected,
                // carYear ends as "2019"; with none, it is "".
                carYear = ""
                for (value in varValues) {
                    carYear = value.value
                }

            } else if (type == keyTypeTransmission) {

                // Values are joined with a trailing comma, then cut at the last comma. For "AT"
                // and "MT", "AT,MT," becomes "AT,MT".
                transmission = ""
                for (value in varValues) {
                    transmission += value.value
                    transmission += ","
                }

                // With nothing selected the string stays "" and this check skips the trim.
                if (!transmission.isNullOrEmpty()) {
                    val lastComma = transmission!!.lastIndexOf(",")
                    transmission = transmission!!.substring(0, lastComma)
                }

            } else if (type == keyTypeDisplacement) {


                // Same joining as transmission: every selected value is comma-separated and an
                // empty selection leaves "".
                displacement = ""
                for (value in varValues) {
                    displacement += value.value
                    displacement += ","
                }

                if (!displacement.isNullOrEmpty()) {
                    val lastComma = displacement!!.lastIndexOf(",")
                    displacement = displacement!!.substring(0, lastComma)
                }

            } else if (type == keyTypePeakpower) {

                // Same comma joining and trimming, applied to peak power values.
                peakpower = ""
                for (value in varValues) {
                    peakpower += value.value
                    peakpower += ","
                }

                if (!peakpower.isNullOrEmpty()) {
                    val lastComma = peakpower!!.lastIndexOf(",")
                    peakpower = peakpower!!.substring(0, lastComma)
                }

            } else if (type == keyTypePedm) {

                // Same comma joining and trimming, applied to the last condition type.
                pedm = ""
                for (value in varValues) {
                    pedm += value.value
                    pedm += ","
                }

                if (!pedm.isNullOrEmpty()) {
                    val lastComma = pedm!!.lastIndexOf(",")
                    pedm = pedm!!.substring(0, lastComma)
                }

            }
        }
    }
}
