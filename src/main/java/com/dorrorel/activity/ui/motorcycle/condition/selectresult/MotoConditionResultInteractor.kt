/*
 * Callback contract a result screen implements so the presenter can report first-page loads,
 * appended pages, empty results, network failures and changes to the selected conditions.
 */
package com.dorrorel.activity.ui.motorcycle.condition.selectresult

import com.dorrorel.activity.ui.motorcycle.condition.selectresult.entity.MotoItem
import com.dorrorel.data.entity.CarCondition

import java.util.ArrayList

interface MotoConditionResultInteractor {


    fun onRefreshFailure(str: String)

    /**
     * removed comes in as false after a condition is dropped, and as true when the whole list is
     * replaced.
     */
    fun updateSelects(mSelectConditions: ArrayList<CarCondition>, removed: Boolean)

    fun onEmpty()

    fun onRefreshSuccess(list: List<MotoItem>, num: Int, hasMore: Boolean)

    fun onMoreSuccess(list: List<MotoItem>, hasMore: Boolean)

    fun onMoreFailure(str: String)


}
