/*
 * A single callback that hands a new MotoConfigData to whatever implements it.
 */
package com.dorrorel.activity.ui.motorcycle.config

import com.dorrorel.data.entity.MotoConfigData

/**
 * @package : com.dorrorel.activity.ui.motorcycle.config
 */
interface MotoConfigRefreshInterface {

    fun updateConfigData(compareResult: MotoConfigData)
}
