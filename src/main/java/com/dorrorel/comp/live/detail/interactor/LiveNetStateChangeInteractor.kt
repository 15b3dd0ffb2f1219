/*
 * Generic callback interface that receives a non-null network type on each state change.
 */
package com.dorrorel.comp.live.detail.interactor

import com.dorrorel.basic.utils.NetworkUtils

interface  LiveNetStateChangeInteractor<T> {
    fun onStateChange(type: NetworkUtils.NetworkType)
}
