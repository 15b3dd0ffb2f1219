/*
 * Callbacks reporting a load's outcome: a possibly null entity, or a failure message.
 */
package com.dorrorel.activity.ui.cars.Interactor

import com.dorrorel.data.entity.SeriesShortVideo

interface SeriesRecommendVideoInteractor {

    /**
     * Implementers must handle null, since success does not guarantee an entity.
     */
    fun onLoadSuccess(entity : SeriesShortVideo?)

    fun onLoadFailure(message : String)

}
