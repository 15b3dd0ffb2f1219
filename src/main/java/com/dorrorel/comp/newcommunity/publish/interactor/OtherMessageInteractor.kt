/*
 * Reports a fetch of OtherSystemMessageBean entries: a possibly null list, or an error message.
 */
package com.dorrorel.comp.newcommunity.publish.interactor

import com.dorrorel.comp.newcommunity.publish.data.OtherSystemMessageBean

/**
 * 类描述：其他系统消息
 */
interface OtherMessageInteractor {
    fun updateSuccess(result: List<OtherSystemMessageBean>?)
    fun updateError(msg: String)
}
