/*
 * Callbacks a chat room screen implements to receive results and failures.
 */
package com.dorrorel.comp.live.chat.interactor

/**
 * 直播间调用
 */
interface ChatRoomInteractor<T>{

    fun onSuccess(data:T)
    fun onConnectFailed()
    fun onSendFailed(errorMessage:String?)
}
