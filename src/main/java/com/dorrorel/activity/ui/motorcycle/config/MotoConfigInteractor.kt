/*
 * Callbacks MotoConfigurationPresenter uses to deliver cached data, loaded data or a failure
 * message.
 */
package com.dorrorel.activity.ui.motorcycle.config

import com.dorrorel.data.entity.MotoConfigData

interface MotoConfigInteractor {
    fun onCacheSuccess(result: MotoConfigData)

    fun onLoadSuccess(result: MotoConfigData)

    fun onLoadFailure(message: String)
}
