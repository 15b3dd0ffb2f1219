/*
 * Reports a SixinMobanBean fetch (possibly null) or its bare error, and a change request's bare
 * success or error.
 */
package com.dorrorel.comp.newcommunity.publish.interactor

import com.dorrorel.comp.newcommunity.publish.data.SixinMobanBean

/**
 * 类描述：社区消息回复设置
 */
interface MessageReplyInteractor {
    fun getMobanSuccess(result: SixinMobanBean?)
    fun getMobanError()
    fun getChangeSuccess()
    fun getChangeError()

}
