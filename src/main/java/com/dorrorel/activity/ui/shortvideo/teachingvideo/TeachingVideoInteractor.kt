/*
 * Callbacks the presenter invokes on the view when loading succeeds or fails.
 */
package com.dorrorel.activity.ui.shortvideo.teachingvideo

import com.dorrorel.activity.ui.shortvideo.teachingvideo.entity.TeachingVideoResp

interface TeachingVideoInteractor {

    fun onRefreshSuccess(data: TeachingVideoResp)

    fun onRefreshFailure(msg: String)

}
