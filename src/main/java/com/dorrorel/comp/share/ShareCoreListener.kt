/*
 * Only onPlatformNotInstalled lacks an action code, and only it is given a platform that cannot be
 * null.
 */
package com.dorrorel.comp.share

import com.dorrorel.comp.share.data.Platform

/**
 * ShareCore 的平台回调，action 为 ShareSDK 的动作码
 */
interface ShareCoreListener {

    fun onCancel(platform: Platform?, action: Int)

    fun onComplete(platform: Platform?, action: Int, data: HashMap<String, Any>?)

    fun onError(platform: Platform?, action: Int, error: Throwable?)

    fun onPlatformNotInstalled(platform: Platform)
}
