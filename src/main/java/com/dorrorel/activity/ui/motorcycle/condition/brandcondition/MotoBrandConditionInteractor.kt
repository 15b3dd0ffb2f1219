/*
 * Callbacks the presenter uses to drive the brand-selection screen: loaded brand letters or a
 * failure message, redraws of the chosen-conditions strip, and scrolling back to the top.
 */
package com.dorrorel.activity.ui.motorcycle.condition.brandcondition

import com.dorrorel.data.entity.CarBrands
import com.dorrorel.data.entity.CarCondition

interface MotoBrandConditionInteractor {
    fun onRefreshSuccess(letters: List<CarBrands.Letter>)
    fun updateSelects(brandSelects: ArrayList<CarCondition>)
    fun onRefreshFailure(message: String?)
    fun updateData(letters: List<CarBrands.Letter>)
    fun updateSelectsToPosition(brandSelects: ArrayList<CarCondition>)
    fun toTop()
}
