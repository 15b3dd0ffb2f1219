/*
 * Callbacks the presenter uses to report a list, an empty result or an error.
 */
package com.dorrorel.activity.ui.askprice.selectseries

import com.dorrorel.activity.ui.askprice.entity.SeriesItem

interface SelectCarSeriesIteractor {

    fun onShowData(series: List<SeriesItem>)

    fun onShowEmpty()

    fun onShowFailure(msg: String)
}
