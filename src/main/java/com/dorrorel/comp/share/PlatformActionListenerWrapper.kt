/*
 * Adapts ShareSDK's PlatformActionListener callbacks to the app's ShareCoreListener, translating
 * the SDK platform object into the app's own Platform value and passing action codes and payloads
 * through unchanged; ShareCore creates one for each share it dispatches.
 */
package com.dorrorel.comp.share

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.tencent.qzone.QZone
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments

class PlatformActionListenerWrapper(private val listener: ShareCoreListener) : PlatformActionListener {

    /**
     * Null stays null, and any non-null platform that is not Wechat, WechatMoments, QQ or QZone is
     * reported as WEIBO.
     */
    private fun Platform?.toPlatform(): com.dorrorel.comp.share.data.Platform? = when {
        this == null -> null
        this is Wechat -> com.dorrorel.comp.share.data.Platform.WECHAT
        this is WechatMoments -> com.dorrorel.comp.share.data.Platform.MOMENTS
        this is QQ -> com.dorrorel.comp.share.data.Platform.QQ
        this is QZone -> com.dorrorel.comp.share.data.Platform.QZONE
        else -> com.dorrorel.comp.share.data.Platform.WEIBO
    }

    override fun onCancel(platform: Platform?, action: Int) {
        listener.onCancel(platform.toPlatform(), action)
    }

    override fun onComplete(platform: Platform?, action: Int, data: HashMap<String, Any>?) {
        listener.onComplete(platform.toPlatform(), action, data)
    }

    override fun onError(platform: Platform?, action: Int, error: Throwable?) {
        listener.onError(platform.toPlatform(), action, error)
    }
}
