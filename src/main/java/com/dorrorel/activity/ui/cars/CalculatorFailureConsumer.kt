/*
 * Passes an error paired with a calculator interactor on to that interactor's failure handler,
 * without using the throwable's details.
 */
package com.dorrorel.activity.ui.cars

import com.dorrorel.activity.ui.cars.Interactor.CalculatorNewInteractor

import io.reactivex.functions.BiConsumer

class CalculatorFailureConsumer<T1, T2> : BiConsumer<CalculatorNewInteractor, Throwable> {

    override fun accept(interactor: CalculatorNewInteractor, throwable: Throwable?) {
        interactor.onCalculatorFailure()
    }

    companion object {
        /**
         * A single shared instance is enough because the consumer keeps no state.
         */
        val instance = CalculatorFailureConsumer<CalculatorNewInteractor,Throwable>()
    }
}
