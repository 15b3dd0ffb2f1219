/*
 * Defines the callbacks the live detail presenter calls on its view: room load success or failure,
 * playback chat messages grouped by string key, progress show and hide, collect add or remove
 * results, load start, and forwarded activity results.
 */
package com.dorrorel.comp.live.detail

import android.content.Intent

import com.dorrorel.data.entity.ChatMsg
import com.dorrorel.data.entity.LiveDetailInfo

interface LiveDetailContainerInteractor<T> {
    fun onSuccess(t: LiveDetailInfo)
    fun onFailure()
    fun loadPlayBackSuccess(value: Map<String, List<ChatMsg.Msg>>)
    fun loadPlayBackFailure(value: String)
    fun showProgress()
    fun hideProgress()
    fun onCollectOperateSuccess(info: LiveDetailInfo, msg: String, add: Boolean)
    fun onCollectOperateFail(info: LiveDetailInfo, msg: String, add: Boolean)
    fun onLoadStart()
    fun onResult(requestCode: Int, resultCode: Int, data: Intent?)
}
