/*
 * Callbacks for the outcome of a calculator request, where the success response may be null.
 */
package com.dorrorel.activity.ui.cars.Interactor

import com.dorrorel.data.entity.CalculatorResp

interface CalculatorNewInteractor {
    fun onCalculatorSuccess(response: CalculatorResp?)
    fun onCalculatorFailure()
}
