/*
 * Delivers a non-null calculator response to the interactor's success handler through RxJava's
 * two-argument callback.
 */
package com.dorrorel.activity.ui.cars

import com.dorrorel.activity.ui.cars.Interactor.CalculatorNewInteractor
import com.dorrorel.data.entity.CalculatorResp

import io.reactivex.functions.BiConsumer

class CalculatorSuccessConsumer<T1, T2> : BiConsumer<CalculatorNewInteractor, CalculatorResp> {

    override fun accept(interactor: CalculatorNewInteractor, resp: CalculatorResp?) {
        // A null response is dropped silently, so the interactor hears of neither success nor
        // failure.
        if (resp != null) {
            interactor.onCalculatorSuccess(resp)
        }
    }

    companion object {
        val instance = CalculatorSuccessConsumer<CalculatorNewInteractor,CalculatorResp>()
    }
}
