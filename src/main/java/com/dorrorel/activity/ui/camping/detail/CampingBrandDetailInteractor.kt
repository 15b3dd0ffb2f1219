/*
 * Callbacks a view implements to receive cached data, loaded data or a load failure message.
 */
package com.dorrorel.activity.ui.camping.detail

interface CampingBrandDetailInteractor {

    fun onCacheSuccess(response: CampingDetailData)

    fun onLoadSuccess(response: CampingDetailData)

    fun onLoadFailure(msg : String)
}
