/*
 * Declares the callbacks a car series selection screen implements, so level lists, brand details,
 * grouped series and messages can be pushed to it.
 */
package com.dorrorel.activity.ui.cars.findcars.seriesselector

import com.dorrorel.activity.ui.cars.findcars.seriesselector.entity.CarBrandInfoNew
import com.dorrorel.activity.ui.cars.findcars.seriesselector.entity.CarsLevelItem
import com.dorrorel.activity.ui.cars.findcars.seriesselector.entity.SeriesGroupBaseData

/**
 * description : 选车页
 */
interface CarSeriesSelectInteractor {
    fun showLevelList(carsLevel: List<CarsLevelItem>)
    /**
     * The brand info may be null.
     */
    fun showBrandInfo(carBrandInfo: CarBrandInfoNew?)
    fun showCarSeriesList(list: ArrayList<SeriesGroupBaseData>)
    fun showMessage(msg: String?)
}
