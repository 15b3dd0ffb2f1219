package com.dorrorel.comp.live.chat.interactor

/**
 * 直播简介调用: results of subscribing to and cancelling the live-start notice
 */
interface ChatIntroInteractor<T> {
    fun onNotifySuccess()
    fun onNotifyFailed()
    fun onCancelNotifySuccess()
    fun onCancelNotifyFailed()
}
