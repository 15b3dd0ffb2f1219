/*
 * Callbacks for the contrast screen, where each data set (history, favorites, recommendations,
 * stored contrast list) has its own success method and, for most of them, a failure method.
 */
package com.dorrorel.activity.ui.cars.Interactor

import com.dorrorel.activity.ui.cars.findcars.hotcar.ContrastRecommend
import com.dorrorel.comp.db.data.CarContrast

interface ContrastInteractor {

    /**
     * Reports history with no entries, separately from historyFailure.
     */
    fun loadHistoryEmpty()

    fun onContrastLoad(response: List<CarContrast>)

    fun onLoadSuccess(contrastRecommend: ContrastRecommend)

    fun onLoadFailure(message: String)

    fun historySuccess(carContrasts: ArrayList<CarContrast>)

    fun historyFailure(message: String)

    fun favoriteSuccess(data: ArrayList<CarContrast>)

    fun favoriteFailure()

    fun recommendSuccess(data: ArrayList<CarContrast>)

    fun recommendFailure()
}
