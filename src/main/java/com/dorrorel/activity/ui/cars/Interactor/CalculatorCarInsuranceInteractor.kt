/*
 * Callbacks for a car insurance quote that deliver the person data, a key, the price result, or a
 * failure message.
 */
package com.dorrorel.activity.ui.cars.Interactor

import com.dorrorel.data.entity.CarInsurancePerson
import com.dorrorel.data.entity.CarInsuranceResult

interface CalculatorCarInsuranceInteractor {

    fun onPersonComplete(response: CarInsurancePerson)

    fun getKeySuccess(key: String)

    fun askPriceSuccess(response: CarInsuranceResult)

    fun getFailure(msg: String)
}
