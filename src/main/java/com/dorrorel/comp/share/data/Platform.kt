/*
 * WECHAT and WECHATPROGRAM share the name "Wechat", so the name alone cannot tell them apart.
 */
package com.dorrorel.comp.share.data

/**
 * 分享平台，platformName 是 ShareSDK 中的平台名
 */
enum class Platform(val platformName: String) {
    WECHAT("Wechat"),
    MOMENTS("WechatMoments"),
    WECHATPROGRAM("Wechat"),
    QQ("QQ"),
    QZONE("QZone"),
    WEIBO("SinaWeibo")
}
