/*
 * Callbacks through which the presenter drives the condition screen: the content list load results
 * (cache, refresh, failure), the count request's start, success and failure, and updates to the
 * selection strip, the price row and list scrolling.
 */
package com.dorrorel.activity.ui.motorcycle.condition.morecondition

import com.dorrorel.activity.ui.cars.findcars.carcondition.morecondition.entity.Conditions
import com.dorrorel.data.entity.CarCondition

interface MotoMoreConditionInteractor {

    fun onCacheSuccess(contentList: kotlin.collections.ArrayList<Conditions>)

    fun onRefreshSuccess(contentList: kotlin.collections.ArrayList<Conditions>)

    fun onRefreshFailure(message: kotlin.String?)

    fun onResultNumFailure(message: kotlin.String?)

    fun onStartRequestNum()

    fun onResultNumSuccess(seriesNum: kotlin.Int)

    fun removePriceSelects()

    fun updateSelectsToPosition(selects: kotlin.collections.ArrayList<CarCondition>)

    fun updateSelects(selects: kotlin.collections.ArrayList<CarCondition>)

    fun refreshPriceView(carCondition: CarCondition)

    fun updateContentList(contentList: java.util.ArrayList<Conditions>)

    fun toTop()
}
