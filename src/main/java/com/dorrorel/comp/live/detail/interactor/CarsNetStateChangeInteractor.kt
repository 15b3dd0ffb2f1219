/*
 * Callback interface that receives a possibly null network type on each state change.
 */
package com.dorrorel.comp.live.detail.interactor

import com.dorrorel.basic.utils.NetworkUtils

interface CarsNetStateChangeInteractor {
    fun onStateChange(type: NetworkUtils.NetworkType?)
}
