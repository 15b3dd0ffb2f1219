/*
 * Callback contract for delivering a hot-series load result, or a failure message, to the view.
 */
package com.dorrorel.activity.ui.pub.interactor

import com.dorrorel.data.entity.PostHotSeries

interface CarSeriesPagerInteractor {

    fun loadSuccess(response: PostHotSeries)

    fun loadFailure(message: String)

}
