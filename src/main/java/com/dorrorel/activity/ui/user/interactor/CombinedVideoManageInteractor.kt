/*
 * Receives the results of loading a combined video and cancelling it; cancelSuccess also carries a
 * position the caller supplied.
 */
package com.dorrorel.activity.ui.user.interactor

import com.dorrorel.data.entity.CombinedVideo

interface CombinedVideoManageInteractor {
    fun loadSuccess(data: CombinedVideo)

    fun loadFailure(message: String)

    fun cancelSuccess(message: String, pos: Int)

    fun cancelFailure(message: String)
}
