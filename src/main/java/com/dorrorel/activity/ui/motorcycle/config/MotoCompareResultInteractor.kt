/*
 * Callbacks through which a view receives a comparison result or failure message.
 */
package com.dorrorel.activity.ui.motorcycle.config

import com.dorrorel.data.entity.MotoCompareResult

interface MotoCompareResultInteractor {
    fun onLoadSuccess(response: MotoCompareResult)

    fun onLoadFailure(message: String)
}
