/*
 * View callbacks for showing the selected car series, city and submit outcome.
 */
package com.dorrorel.activity.ui.askprice.askprice

interface AskPricePopIteractor {
    fun setCarSeriesName(carName: String)
    fun setCityName(cityName: String)
    fun onShowSucceed(msg: String)
    fun onShowFailure(msg: String)

}
