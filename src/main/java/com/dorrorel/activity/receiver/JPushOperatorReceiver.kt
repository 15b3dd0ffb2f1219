/*
 * Receives JPush callbacks: custom messages and arrived notifications run only the base handling
 * and print a marker line, while alias-operation results go first to the TagAliasOperatorHelper
 * singleton and then to the base class.
 */
package com.dorrorel.activity.receiver

import android.content.Context
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver

/**
 * JPush Receiver,处理Tag、Alias的响应
 */
class JPushOperatorReceiver : JPushMessageReceiver() {

    /**
     * 处理自定义消息
     * @param context
     * @param customMessage
     */
    override fun onMessage(context: Context?, customMessage: CustomMessage?) {
        super.onMessage(context, customMessage)
        // println writes to standard output, which Android routes to logcat.
        println("onMessage")
    }

    /**
     * 处理通知消息
     * @param context
     * @param notificationMessage
     */
    override fun onNotifyMessageArrived(context: Context?, notificationMessage: NotificationMessage?) {
        super.onNotifyMessageArrived(context, notificationMessage)
        println("onNotifyMessageArrived")
    }

    /**
     * 设置别名的回调
     * @param context
     * @param jPushMessage
     */
    override fun onAliasOperatorResult(context: Context?, jPushMessage: JPushMessage?) {
        // The helper sees the result before super runs; a null context or message is passed
        // through unchanged.
        TagAliasOperatorHelper.getInstance().onAliasOperatorResult(context, jPushMessage)
        super.onAliasOperatorResult(context, jPushMessage)
    }

}
